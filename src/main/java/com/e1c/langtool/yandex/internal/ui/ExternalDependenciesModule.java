/*
 * Sets up the injector of this plug-in. The translation manager and the cache manager are bound
 * with the base module's toService() binding rather than to classes of this plug-in, and a string
 * constant is bound under the name ProviderId, which YandexTranslateView receives in its
 * constructor.
 */
package com.e1c.langtool.yandex.internal.ui;

import com._1c.g5.wiring.AbstractServiceAwareModule;
import com.e1c.langtool.external.IExternalTranslationManager;
import com.e1c.langtool.external.cache.ITranslationCacheManager;
import com.google.inject.name.Names;

import org.eclipse.core.runtime.Plugin;

/**
 * Guice module for external dependencies.
 * 
 */
public class ExternalDependenciesModule extends AbstractServiceAwareModule {

	/**
	 * Constructs new ExternalDependenciesModule instance.
	 * 
	 * @param plugin - the plugin instance
	 */
	public ExternalDependenciesModule(Plugin plugin) {
		super(plugin);
	}

	@Override
	protected void doConfigure() {
		bind(IExternalTranslationManager.class).toService();
		bind(ITranslationCacheManager.class).toService();
		// The preference page repeats this provider id as a literal, so the two must stay equal.
		bindConstant().annotatedWith(Names.named("ProviderId")).to("com.e1c.langtool.yandex.yandexTranslateProvider"); //$NON-NLS-1$ //$NON-NLS-2$
	}

}

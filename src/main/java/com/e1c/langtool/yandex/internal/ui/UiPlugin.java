package com.e1c.langtool.yandex.internal.ui;

import com.google.inject.Guice;
import com.google.inject.Injector;

import org.eclipse.core.runtime.Plugin;
import org.osgi.framework.BundleContext;

/** The activator of the Yandex translation UI plug-in. */
public class UiPlugin extends Plugin {

	/** The started plug-in. */
	private static UiPlugin plugin;

	/** The injector of the plug-in. */
	private Injector injector;

	/** Returns the started plug-in, or {@code null}. */
	public static UiPlugin getDefault() {
		return plugin;
	}

	@Override
	public void start(BundleContext context) throws Exception {
		super.start(context);
		plugin = this;
		injector = Guice.createInjector(new ExternalDependenciesModule(this));
	}

	@Override
	public void stop(BundleContext context) throws Exception {
		injector = null;
		plugin = null;
		super.stop(context);
	}

	/** Returns the injector of the plug-in. */
	public Injector getInjector() {
		return injector;
	}
}

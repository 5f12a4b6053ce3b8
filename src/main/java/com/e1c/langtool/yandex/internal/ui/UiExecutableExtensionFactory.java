/*
 * Lets extensions declared by the plug-in be built through its injector. The bundle and the
 * injector both come from the shared UiPlugin instance returned by getDefault().
 */
package com.e1c.langtool.yandex.internal.ui;

import com._1c.g5.wiring.AbstractGuiceAwareExecutableExtensionFactory;
import com.google.inject.Injector;

import org.osgi.framework.Bundle;

/**
 * UI plug-in executable extension factory 
 *
 */
public class UiExecutableExtensionFactory extends AbstractGuiceAwareExecutableExtensionFactory {

	@Override
	protected Bundle getBundle() {
		return UiPlugin.getDefault().getBundle();
	}

	@Override
	protected Injector getInjector() {
		return UiPlugin.getDefault().getInjector();
	}

}

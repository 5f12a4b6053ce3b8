// Stand-in for the wiring library.
package com._1c.g5.wiring;

import com.google.inject.Injector;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExecutableExtension;
import org.eclipse.core.runtime.IExecutableExtensionFactory;
import org.eclipse.core.runtime.Status;
import org.osgi.framework.Bundle;

/**
 * Creates the class named after the colon of a plugin.xml class attribute with a Guice injector.
 */
public abstract class AbstractGuiceAwareExecutableExtensionFactory
		implements IExecutableExtensionFactory, IExecutableExtension {

	/** The name of the class to create. */
	private String className;

	@Override
	public void setInitializationData(IConfigurationElement config, String propertyName, Object data) {
		className = (String)data;
	}

	@Override
	public Object create() throws CoreException {
		try {
			return getInjector().getInstance(getBundle().loadClass(className));
		} catch(ClassNotFoundException e) {
			throw new CoreException(Status.error(e.getMessage(), e));
		}
	}

	/** Returns the bundle that loads the class. */
	protected abstract Bundle getBundle();

	/** Returns the injector that creates the object. */
	protected abstract Injector getInjector();
}

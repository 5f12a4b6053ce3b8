// Stand-in for the wiring library.
package com._1c.g5.wiring;

import com.google.inject.Binder;
import com.google.inject.Module;
import com.google.inject.Provider;
import com.google.inject.binder.AnnotatedConstantBindingBuilder;

import org.eclipse.core.runtime.Plugin;

/** A Guice module that binds types to the OSGi services of its plug-in's bundle context. */
public abstract class AbstractServiceAwareModule implements Module {

	/** The plug-in whose bundle context serves the services. */
	private final Plugin plugin;

	/** The binder of the running configuration. */
	private Binder binder;

	/** Creates the module of a plug-in. */
	protected AbstractServiceAwareModule(Plugin plugin) {
		this.plugin = plugin;
	}

	@Override
	public final void configure(Binder binder) {
		this.binder = binder;
		doConfigure();
	}

	/** Makes the bindings of the module. */
	protected abstract void doConfigure();

	/** Starts the binding of a type to the OSGi service of that type. */
	protected <T> ServiceBinding bind(Class<T> type) {
		return () -> binder.bind(type).toProvider((Provider<T>)() -> {
			var context = plugin.getBundle().getBundleContext();
			return context.getService(context.getServiceReference(type));
		});
	}

	/** Starts the binding of a constant, as in Guice. */
	protected AnnotatedConstantBindingBuilder bindConstant() {
		return binder.bindConstant();
	}

	/** Ends the binding of a type. */
	protected interface ServiceBinding {

		/** Binds the type to the OSGi service of that type. */
		void toService();
	}
}

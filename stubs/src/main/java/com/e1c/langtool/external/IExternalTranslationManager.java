// Stand-in for the host translation framework.
package com.e1c.langtool.external;

/** The host service that holds the external translation providers. */
public interface IExternalTranslationManager {

	/** Returns the registry of the providers. */
	Registry getTranslationProviderRegistry();

	/** The providers by id; the host fills it. */
	interface Registry {

		/** Returns the provider of an id, or {@code null}. */
		IExternalTranslationProvider getExternalTranslationProvider(String id);
	}
}

// Stand-in for the host translation framework.
package com.e1c.langtool.external;

import java.util.List;

/** A translation service that the host calls. */
public interface IExternalTranslationProvider {

	/** Lists the language codes of the service; throws an {@link InvalidAccessKeyException} for a bad key. */
	List<String> getLanguages(String languageCode);
}

package com.e1c.langtool.yandex;

/** The default values of the Yandex translation preferences: none is set. */
public final class YandexPreferenceConstants {

	/** The default folder id. */
	public static final String DEFAULT_FOLDER_ID = ""; //$NON-NLS-1$

	/** The default API key. */
	public static final String DEFAULT_API_KEY = ""; //$NON-NLS-1$

	/** The default model id. */
	public static final String DEFAULT_MODEL_ID = ""; //$NON-NLS-1$
}

/*
 * Holds the localized strings that the preference page and the translation view show. The static
 * initializer fills each public static field from the bundle named by BUNDLE_NAME, matching each
 * field to a key of the same name.
 */
package com.e1c.langtool.yandex.ui;

import org.eclipse.osgi.util.NLS;

/**
 * Message bundle for this plug-in.
 */
final class Messages extends NLS {

	private static final String BUNDLE_NAME = "com.e1c.langtool.yandex.ui.messages"; //$NON-NLS-1$

	/**
	 * Each field name is also its key in the properties file, so renaming a field means renaming
	 * its key as well, or the field gets no localized text.
	 */
	public static String YandexTranslatePreferencePage_Access_group_text;
	public static String YandexTranslatePreferencePage_API_key;
	public static String YandexTranslatePreferencePage_API_key_message;
	public static String YandexTranslatePreferencePage_Description;
	public static String YandexTranslatePreferencePage_Folder_ID;
	public static String YandexTranslatePreferencePage_Folder_ID_message;
	public static String YandexTranslatePreferencePage_Model_ID;
	public static String YandexTranslatePreferencePage_Model_ID_group_text;
	public static String YandexTranslatePreferencePage_Model_ID_message;
	public static String YandexTranslateView_LicenseText;

	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	/**
	 * The class only holds static fields, so it is never instantiated.
	 */
	private Messages() {
	}
}

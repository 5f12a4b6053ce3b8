/*
 * Preference page where the user enters the folder id, the API key and the model id for the
 * translation provider, kept in an instance-scoped store under the com.e1c.langtool.yandex node.
 * It overrides hooks of the base page to build the controls, fill them from the store, save them
 * and check a key. Checking writes the typed key and folder id into the store returned by
 * doGetPreferenceStore(), asks the provider for its languages, and then writes the earlier values
 * back.
 */
package com.e1c.langtool.yandex.ui;

import com.e1c.langtool.external.IExternalTranslationManager;
import com.e1c.langtool.external.IExternalTranslationProvider;
import com.e1c.langtool.external.InvalidAccessKeyException;
import com.e1c.langtool.external.TranslationServiceException;
import com.e1c.langtool.external.cache.ITranslationCacheManager;
import com.e1c.langtool.ui.ViewUtils;
import com.e1c.langtool.ui.external.AbstractTranslationPreferencePage;
import com.e1c.langtool.ui.external.ExternalTranslationView;
import com.e1c.langtool.yandex.YandexPreferenceConstants;
import com.e1c.langtool.yandex.internal.ui.UiPlugin;
import com.google.inject.Inject;

import org.eclipse.core.runtime.preferences.InstanceScope;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.program.Program;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;
import org.eclipse.ui.preferences.ScopedPreferenceStore;

/**
 * Yandex translate service preferences page.
 *
 */
@SuppressWarnings("restriction")
public class YandexTranslatePreferencePage extends AbstractTranslationPreferencePage implements
		IWorkbenchPreferencePage {

	/**
	 * YandexTranslateView passes this id to its base view.
	 */
	public static final String PAGE_ID = "com.e1c.langtool.yandex.ui.yandexTranslatePreferencePage"; //$NON-NLS-1$

	/**
	 * Opened by the link that createLinkSelectionListener builds.
	 */
	private static final String GETTING_KEY_URL = "https://cloud.yandex.ru/docs/iam/operations/api-key/create"; //$NON-NLS-1$

	/** The folder id text control. */
	private Text folderIdText;

	/** The api key text control. */
	protected Text apiKeyText;

	/** The default model id text control. */
	private Text modelText;

	/**
	 * The provider id literal must match the ProviderId constant in ExternalDependenciesModule and
	 * the id looked up in checkAccessKey.
	 */
	@Inject
	public YandexTranslatePreferencePage(ITranslationCacheManager translationCacheManager) {
		super(translationCacheManager, "com.e1c.langtool.yandex.yandexTranslateProvider"); //$NON-NLS-1$
	}

	@Override
	public void init(IWorkbench workbench) {
		// init runs before any controls are created, so later reads through getPreferenceStore()
		// use this instance-scope store.
		IPreferenceStore prefs = new ScopedPreferenceStore(InstanceScope.INSTANCE,
				"com.e1c.langtool.yandex"); //$NON-NLS-1$
		setPreferenceStore(prefs);
		setDescription(Messages.YandexTranslatePreferencePage_Description);
	}

	@Override
	protected void createAccessKeyGroup(Composite parent) {
		// Two-column grid with one label and one field per row.
		Group group = new Group(parent, SWT.NONE);
		group.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false));
		group.setLayout(new GridLayout(2, false));
		group.setText(Messages.YandexTranslatePreferencePage_Access_group_text);

		new Label(group, SWT.NONE).setText(Messages.YandexTranslatePreferencePage_Folder_ID);
		// The folder id is masked like the key.
		folderIdText = new Text(group, SWT.BORDER | SWT.PASSWORD);
		folderIdText.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		folderIdText.setMessage(Messages.YandexTranslatePreferencePage_Folder_ID_message);

		new Label(group, SWT.NONE).setText(Messages.YandexTranslatePreferencePage_API_key);
		apiKeyText = new Text(group, SWT.BORDER | SWT.PASSWORD);
		apiKeyText.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		apiKeyText.setMessage(Messages.YandexTranslatePreferencePage_API_key_message);

		// This empty label fills the first column, so the button row lines up under the fields in
		// the second column.
		new Label(group, SWT.NONE);
		Composite composite = new Composite(group, SWT.NONE);
		// Two equal columns aligned to the right hold the check button and the get-key link side
		// by side.
		GridData gridData = new GridData(SWT.RIGHT, SWT.FILL, true, true);
		composite.setLayoutData(gridData);
		GridLayout layout = new GridLayout(2, true);
		composite.setLayout(layout);
		
		createCheckAccessKeyButton(composite);

		createGetAccessKeyLink(composite);
		
		// The model group is a sibling of the access group on parent, not a child of it.
		Group modelGroup = new Group(parent, SWT.NONE);
		modelGroup.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false));
		modelGroup.setLayout(new GridLayout(2, false));
		modelGroup.setText(Messages.YandexTranslatePreferencePage_Model_ID_group_text);

		new Label(modelGroup, SWT.NONE).setText(Messages.YandexTranslatePreferencePage_Model_ID);
		// Unlike the two credential fields, the model id is shown in plain text.
		modelText = new Text(modelGroup, SWT.BORDER);
		modelText.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		modelText.setMessage(Messages.YandexTranslatePreferencePage_Model_ID_message);
	}

	@Override
	protected String getAccessKey() {
		// Returns the key as it is typed now, which can differ from the stored key until
		// storeValues runs.
		return apiKeyText.getText();
	}

	@Override
	protected void reloadView() {
		// Reloads the view only when it is open and not yet initialized; an initialized view is
		// left as it is.
		ExternalTranslationView view = (ExternalTranslationView) ViewUtils.getView(
				YandexTranslateView.ID);
		if(view != null && !view.isInitialized()) {
			ViewUtils.reloadView(YandexTranslateView.ID);
		}
	}

	@Override
	protected SelectionListener createLinkSelectionListener() {
		return new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				Program.launch(GETTING_KEY_URL);
			}
		};
	}

	@Override
	protected boolean checkAccessKey(String key) {
		// The folder id comes from its field rather than from a parameter, so both typed values
		// are checked together.
		String folderId = folderIdText.getText();

		// The provider is looked up through the injector on every check, by the same id the
		// constructor uses.
		IExternalTranslationManager translationManager = UiPlugin.getDefault()
				.getInjector().getInstance(IExternalTranslationManager.class);
		IExternalTranslationProvider provider = translationManager.getTranslationProviderRegistry()
				.getExternalTranslationProvider("com.e1c.langtool.yandex.yandexTranslateProvider"); //$NON-NLS-1$

		// The stored values are kept here so that the finally block can restore them. A check
		// therefore leaves the saved settings unchanged, even if the call throws.
		String currentKey = doGetPreferenceStore().getString("apiKey"); //$NON-NLS-1$
		String currentFolderId = doGetPreferenceStore().getString("folderId"); //$NON-NLS-1$
		doGetPreferenceStore().setValue("apiKey", key); //$NON-NLS-1$
		doGetPreferenceStore().setValue("folderId", folderId); //$NON-NLS-1$
		try {
			// Any successful language request counts as a valid key, and its result is discarded.
			provider.getLanguages("en"); //$NON-NLS-1$
			return true;
		} catch (InvalidAccessKeyException exc) {
			return false;
		} catch (TranslationServiceException e) {
			throw e;
		} finally {
			doGetPreferenceStore().setValue("apiKey", currentKey); //$NON-NLS-1$
			doGetPreferenceStore().setValue("folderId", currentFolderId); //$NON-NLS-1$
		}
	}

	@Override
	protected void performDefaults() {
		// The defaults are written to the store itself before super.performDefaults() runs.
		doGetPreferenceStore().setValue(
				"folderId", YandexPreferenceConstants.DEFAULT_FOLDER_ID); //$NON-NLS-1$
		doGetPreferenceStore().setValue(
				"apiKey", YandexPreferenceConstants.DEFAULT_API_KEY); //$NON-NLS-1$
		doGetPreferenceStore().setValue(
				"modelId", YandexPreferenceConstants.DEFAULT_MODEL_ID); //$NON-NLS-1$
		super.performDefaults();
	}

	@Override
	protected void storeValues() {
		IPreferenceStore preferenceStore = getPreferenceStore();
		
		// The key and folder id are written, and isApiKeyValueChanged is set, only when either one
		// differs from the stored value; the model id is written every time. Example: stored key
		// "a" with folder "f", typed "a" with "g", counts as a change, so both values are written.
		String oldValue = preferenceStore.getString("apiKey"); //$NON-NLS-1$
		String folderIdOldValue = preferenceStore.getString("folderId"); //$NON-NLS-1$
		String newApiKey = apiKeyText.getText();
		String folderIdNewValue = folderIdText.getText();
		if(!oldValue.equals(newApiKey) || !folderIdOldValue.equals(folderIdNewValue)) {
			isApiKeyValueChanged = true;
			preferenceStore.setValue("apiKey", newApiKey); //$NON-NLS-1$
			preferenceStore.setValue("folderId", folderIdNewValue); //$NON-NLS-1$
		}
		String newModel = modelText.getText();
		preferenceStore.setValue("modelId", newModel); //$NON-NLS-1$
	}

	@Override
	protected void initializeValues() {
		// getString returns an empty string for a missing key, so the fields start empty, and the
		// equals calls in storeValues never get null.
		folderIdText.setText(getPreferenceStore().getString("folderId")); //$NON-NLS-1$
		apiKeyText.setText(getPreferenceStore().getString("apiKey")); //$NON-NLS-1$
		modelText.setText(getPreferenceStore().getString("modelId")); //$NON-NLS-1$
	}

}

// Stand-in for the host translation framework.
package com.e1c.langtool.ui.external;

import com.e1c.langtool.external.TranslationServiceException;
import com.e1c.langtool.external.cache.ITranslationCacheManager;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Link;

/** The preference page of an external translation provider. */
public abstract class AbstractTranslationPreferencePage extends PreferencePage {

	/** Raised when a changed access key is stored. */
	protected boolean isApiKeyValueChanged;

	/** Creates the page; this stand-in keeps neither argument. */
	protected AbstractTranslationPreferencePage(ITranslationCacheManager translationCacheManager,
			String providerId) {
	}

	@Override
	protected Control createContents(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new GridLayout());
		createAccessKeyGroup(composite);
		initializeValues();
		return composite;
	}

	/** Adds the button that checks the typed access key and shows the answer. */
	protected void createCheckAccessKeyButton(Composite parent) {
		Button button = new Button(parent, SWT.PUSH);
		button.setText("Check"); //$NON-NLS-1$
		button.addSelectionListener(SelectionListener.widgetSelectedAdapter(e -> {
			try {
				boolean valid = checkAccessKey(getAccessKey());
				setMessage(valid ? "Valid key" : "Invalid key", valid ? INFORMATION : ERROR); //$NON-NLS-1$ //$NON-NLS-2$
			} catch(TranslationServiceException exc) {
				setMessage(exc.getMessage(), ERROR);
			}
		}));
	}

	/** Adds the link to the page that gives an access key. */
	protected void createGetAccessKeyLink(Composite parent) {
		Link link = new Link(parent, SWT.NONE);
		link.setText("<a>Get an access key</a>"); //$NON-NLS-1$
		link.addSelectionListener(createLinkSelectionListener());
	}

	@Override
	public boolean performOk() {
		storeValues();
		if(isApiKeyValueChanged) {
			isApiKeyValueChanged = false;
			reloadView();
		}
		return true;
	}

	@Override
	protected void performDefaults() {
		initializeValues();
		super.performDefaults();
	}

	@Override
	protected IPreferenceStore doGetPreferenceStore() {
		return getPreferenceStore();
	}

	/** Creates the access key fields. */
	protected abstract void createAccessKeyGroup(Composite parent);

	/** Returns the typed access key. */
	protected abstract String getAccessKey();

	/** Tells whether the service takes an access key. */
	protected abstract boolean checkAccessKey(String key);

	/** Creates the listener of the get-key link. */
	protected abstract SelectionListener createLinkSelectionListener();

	/** Stores the typed values. */
	protected abstract void storeValues();

	/** Fills the fields from the store. */
	protected abstract void initializeValues();

	/** Reloads the provider's view. */
	protected abstract void reloadView();
}

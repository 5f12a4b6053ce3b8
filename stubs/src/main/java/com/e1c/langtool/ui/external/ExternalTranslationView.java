// Stand-in for the host translation framework.
package com.e1c.langtool.ui.external;

import com.e1c.langtool.external.IExternalTranslationManager;
import com.e1c.langtool.external.IExternalTranslationProvider;
import com.e1c.langtool.external.TranslationServiceException;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.part.ViewPart;

/** The view of a provider: its languages, or where to set its access key. */
public class ExternalTranslationView extends ViewPart {

	/** The provider. */
	private final IExternalTranslationProvider provider;

	/** The id of the preference page that sets the access key. */
	private final String preferencePageId;

	/** The composite that holds the controls. */
	private Composite topComposite;

	/** Whether the provider answered when the controls were built. */
	private boolean initialized;

	/** Creates the view of a provider whose access key is set on a preference page. */
	public ExternalTranslationView(IExternalTranslationManager manager, String providerId,
			String preferencePageId) {
		provider = manager.getTranslationProviderRegistry().getExternalTranslationProvider(providerId);
		this.preferencePageId = preferencePageId;
	}

	@Override
	public void createPartControl(Composite parent) {
		topComposite = new Composite(parent, SWT.NONE);
		topComposite.setLayout(new GridLayout());
		Label label = new Label(topComposite, SWT.WRAP);
		label.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		try {
			label.setText(String.join(", ", provider.getLanguages("en"))); //$NON-NLS-1$ //$NON-NLS-2$
			initialized = true;
		} catch(TranslationServiceException e) {
			label.setText("Set the access key on the page " + preferencePageId); //$NON-NLS-1$
			initialized = false;
		}
	}

	@Override
	public void setFocus() {
		topComposite.setFocus();
	}

	/** Returns the composite that holds the controls. */
	protected Composite getTopComposite() {
		return topComposite;
	}

	/** Tells whether the provider answered when the controls were built. */
	public boolean isInitialized() {
		return initialized;
	}
}

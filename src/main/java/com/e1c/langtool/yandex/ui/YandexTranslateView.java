/*
 * Translation view for the provider. The injected manager and provider id go to the base view
 * together with the preference page id, and the base view builds the main content.
 * createPartControl then adds a link with the license text in the bottom-right corner that opens
 * the service's web page in the system program, and redraws the view.
 */
package com.e1c.langtool.yandex.ui;

import com.e1c.langtool.external.IExternalTranslationManager;
import com.e1c.langtool.ui.external.ExternalTranslationView;
import com.google.inject.Inject;
import com.google.inject.name.Named;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.program.Program;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Link;

/**
 * The Yandex external translation view.
 * 
 */

@SuppressWarnings("restriction")
public class YandexTranslateView extends ExternalTranslationView {

	/**
	 * The identifier of the Yandex external translation view.
	 */
	public static final String ID = "com.e1c.langtool.yandex.ui.yandexTranslateView"; //$NON-NLS-1$

	private static final String YANDEX_TRANSLATE_URL = "http://translate.yandex.ru/"; //$NON-NLS-1$

	/**
	 * Instantiates a Yandex external translation view.
	 */
	@Inject
	public YandexTranslateView(IExternalTranslationManager manager, @Named("ProviderId") String providerId) {
		// PAGE_ID lets the base view refer to the preference page for this provider.
		super(manager, providerId, YandexTranslatePreferencePage.PAGE_ID);
	}

	@Override
	public void createPartControl(Composite parent) {
		super.createPartControl(parent);
		
		// Created after super.createPartControl, so it is placed after the base view's children in
		// the top composite.
		Composite composite = new Composite(getTopComposite(), SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.marginHeight = 2;
		layout.marginWidth = 5;
		layout.numColumns = 2;
		layout.verticalSpacing = 0;
		layout.horizontalSpacing = 0;
		composite.setLayout(layout);
		GridData gridData = new GridData(SWT.END, SWT.END, false, false);
		// Spans two columns of the top composite's grid and sits at the end on both axes.
		gridData.horizontalSpan = 2;
		composite.setLayoutData(gridData);

		Link resourceLink = new Link(composite, SWT.NONE);
		resourceLink.setText(Messages.YandexTranslateView_LicenseText);
		resourceLink.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				Program.launch(YANDEX_TRANSLATE_URL);
			}
		});
	
		// Both the parent and the top composite are redrawn so the added link is painted.
		parent.redraw();
		
		getTopComposite().redraw();
	}

}

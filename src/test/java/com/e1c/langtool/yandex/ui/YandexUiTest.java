package com.e1c.langtool.yandex.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.e1c.langtool.external.TranslationServiceException;
import com.e1c.langtool.ui.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.eclipse.core.runtime.preferences.InstanceScope;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Link;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.BeforeClass;
import org.junit.Test;
import stubs.Launcher;

/** The jobs, through the host stand-in; its server takes the key "key" for the folder "folder". */
@SuppressWarnings("nls")
public class YandexUiTest {

	/** The stored preferences. */
	private static IEclipsePreferences prefs;

	/** The open page. */
	private static YandexTranslatePreferencePage page;

	/** The folder id, API key and model id fields of the open page. */
	private static List<Text> fields;

	/** Starts the host. */
	@BeforeClass
	public static void startHost() throws Exception {
		Launcher.startHost("key", "folder");
		prefs = InstanceScope.INSTANCE.getNode("com.e1c.langtool.yandex");
	}

	/** Adds the controls of a type below a control to a list. */
	private static <T> List<T> find(Control control, Class<T> type, List<T> found) {
		if(type.isInstance(control)) {
			found.add(type.cast(control));
		}
		for(Control child : control instanceof Composite ? ((Composite)control).getChildren() : new Control[0]) {
			find(child, type, found);
		}
		return found;
	}

	/** Stores a folder id, a key and the model id "m", and opens the page. */
	private static void open(String folderId, String apiKey) throws Exception {
		prefs.put("folderId", folderId);
		prefs.put("apiKey", apiKey);
		prefs.put("modelId", "m");
		page = (YandexTranslatePreferencePage)Launcher.create(YandexTranslatePreferencePage.PAGE_ID);
		page.createControl(new Shell());
		fields = find(page.getControl(), Text.class, new ArrayList<>());
	}

	/** Returns the stored values, then the fields' texts. */
	private static String state() {
		return String.join(" ", prefs.get("folderId", ""), prefs.get("apiKey", ""), prefs.get("modelId", ""),
				fields.get(0).getText(), fields.get(1).getText(), fields.get(2).getText()).trim();
	}

	/** The view shows the licence link and is initialized once a valid key is saved. */
	@Test
	public void testView() throws Exception {
		open("", "");
		Shell shell = new Shell();
		var view = (YandexTranslateView)Launcher.create(YandexTranslateView.ID);
		ViewUtils.showView(YandexTranslateView.ID, view, shell);
		assertEquals(Messages.YandexTranslateView_LicenseText, find(shell, Link.class, new ArrayList<>()).get(0).getText());
		assertEquals(false, view.isInitialized());
		fields.get(0).setText("folder");
		fields.get(1).setText("key");
		page.performOk();
		assertEquals(true, view.isInitialized());
	}

	/** The fields show the stored values; OK and Restore Defaults store them. */
	@Test
	public void testPage() throws Exception {
		open("f", "k");
		assertEquals("f k m f k m", state());
		fields.get(0).setText("f2");
		fields.get(2).setText("m2");
		page.performOk();
		assertEquals("f2 k m2 f2 k m2", state());
		page.performDefaults();
		assertEquals("", state());
	}

	/** Right, wrong and unchecked keys; the store keeps its values. */
	@Test
	public void testCheckAccessKey() throws Exception {
		open("wrong", "k");
		assertEquals(false, page.checkAccessKey("key"));
		fields.get(0).setText("folder");
		assertEquals(true, page.checkAccessKey("key"));
		assertEquals(false, page.checkAccessKey("k"));
		Launcher.startYandexServer("key", "folder").stop(0);
		assertThrows(TranslationServiceException.class, () -> page.checkAccessKey("key"));
		Launcher.startYandexServer("key", "folder");
		assertEquals("wrong k m folder k m", state());
	}
}

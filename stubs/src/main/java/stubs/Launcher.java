// Stand-in for the host IDE that loads this plug-in, and for the Yandex Translate cloud service.
package stubs;

import static java.nio.charset.StandardCharsets.UTF_8;

import com._1c.g5.wiring.AbstractGuiceAwareExecutableExtensionFactory;
import com.e1c.langtool.external.IExternalTranslationManager;
import com.e1c.langtool.external.cache.ITranslationCacheManager;
import com.e1c.langtool.ui.ViewUtils;
import com.e1c.langtool.yandex.YandexTranslationProvider;
import com.e1c.langtool.yandex.internal.ui.UiPlugin;
import com.e1c.langtool.yandex.ui.YandexTranslatePreferencePage;
import com.e1c.langtool.yandex.ui.YandexTranslateView;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Map;

import javax.xml.xpath.XPathFactory;

import org.eclipse.core.internal.preferences.Activator;
import org.eclipse.core.internal.runtime.InternalPlatform;
import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.jface.preference.PreferenceManager;
import org.eclipse.jface.preference.PreferenceNode;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.osgi.launch.EquinoxFactory;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbenchPreferencePage;
import org.xml.sax.InputSource;

/** Starts the plug-in as its host does, then shows its view and its preference page. */
@SuppressWarnings("restriction")
public final class Launcher {

	/** Starts OSGi, the preferences, the host services, the stand-in Yandex server and the plug-in. */
	public static void startHost(String apiKey, String folderId) throws Exception {
		var framework = new EquinoxFactory().newFramework(Map.of("osgi.instance.area", "@none")); //$NON-NLS-1$ //$NON-NLS-2$
		framework.start();
		var context = framework.getBundleContext();
		new Activator().start(context);
		InternalPlatform.getDefault().start(context);
		var providers = Map.of("com.e1c.langtool.yandex.yandexTranslateProvider", new YandexTranslationProvider()); //$NON-NLS-1$
		context.registerService(IExternalTranslationManager.class, () -> providers::get, null);
		context.registerService(ITranslationCacheManager.class, new ITranslationCacheManager() {}, null);
		startYandexServer(apiKey, folderId);
		new UiPlugin().start(context);
	}

	/** Starts a Translate API v2 server on loopback and points the provider at it. */
	public static HttpServer startYandexServer(String apiKey, String folderId) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/languages", exchange -> { //$NON-NLS-1$
			String body = new String(exchange.getRequestBody().readAllBytes(), UTF_8);
			int status = !("Api-Key " + apiKey).equals(exchange.getRequestHeaders().getFirst("Authorization")) ? 401 //$NON-NLS-1$ //$NON-NLS-2$
					: folderId.equals(JsonParser.parseString(body).getAsJsonObject().get("folderId").getAsString()) ? 200 : 403; //$NON-NLS-1$
			byte[] answer = (status == 200 ? "{\"languages\":[{\"code\":\"en\",\"name\":\"English\"}," //$NON-NLS-1$
					+ "{\"code\":\"ru\",\"name\":\"Russian\"}]}" : "").getBytes(UTF_8); //$NON-NLS-1$ //$NON-NLS-2$
			exchange.sendResponseHeaders(status, answer.length);
			exchange.getResponseBody().write(answer);
			exchange.close();
		});
		server.start();
		System.setProperty(YandexTranslationProvider.URL_PROPERTY,
				"http://" + server.getAddress().getHostString() + ':' + server.getAddress().getPort()); //$NON-NLS-1$
		return server;
	}

	/** Creates what plugin.xml declares under an id, through the factory of its class attribute. */
	public static Object create(String id) throws Exception {
		String[] names = XPathFactory.newInstance().newXPath().evaluate("//*[@id='" + id + "']/@class", //$NON-NLS-1$ //$NON-NLS-2$
				new InputSource("plugin.xml")).split(":"); //$NON-NLS-1$ //$NON-NLS-2$
		var factory = (AbstractGuiceAwareExecutableExtensionFactory)Class.forName(names[0]).getConstructor()
				.newInstance();
		factory.setInitializationData(null, "class", names[1]); //$NON-NLS-1$
		Object created = factory.create();
		if(created instanceof IWorkbenchPreferencePage) {
			((IWorkbenchPreferencePage)created).init(null);
		}
		return created;
	}

	/** Starts the host with the API key and the folder id of the arguments, then shows the UI. */
	public static void main(String[] args) throws Exception {
		startHost(args[0], args[1]);
		System.out.println("Stand-in Yandex server: API key " + args[0] + ", folder id " + args[1]); //$NON-NLS-1$ //$NON-NLS-2$
		Shell shell = new Shell();
		shell.setLayout(new FillLayout());
		ViewUtils.showView(YandexTranslateView.ID, (IViewPart)create(YandexTranslateView.ID), shell);
		shell.open();
		PreferencePage page = (PreferencePage)create(YandexTranslatePreferencePage.PAGE_ID);
		page.setTitle("Yandex Translate"); //$NON-NLS-1$
		PreferenceManager manager = new PreferenceManager();
		manager.addToRoot(new PreferenceNode(YandexTranslatePreferencePage.PAGE_ID, page));
		new PreferenceDialog(shell, manager).open();
		System.exit(0);
	}
}

package com.e1c.langtool.yandex;

import com.e1c.langtool.external.IExternalTranslationProvider;
import com.e1c.langtool.external.InvalidAccessKeyException;
import com.e1c.langtool.external.TranslationServiceException;
import com.google.gson.Gson;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.preferences.InstanceScope;

/** The Yandex Translate provider: calls Translate API v2 with the stored API key and folder id. */
public class YandexTranslationProvider implements IExternalTranslationProvider {

	/** The system property that points the provider at another address of the service. */
	public static final String URL_PROPERTY = "com.e1c.langtool.yandex.url"; //$NON-NLS-1$

	/** The HTTP client, shared by the calls. */
	private final HttpClient client = HttpClient.newHttpClient();

	@Override
	public List<String> getLanguages(String languageCode) {
		var prefs = InstanceScope.INSTANCE.getNode("com.e1c.langtool.yandex"); //$NON-NLS-1$
		var request = HttpRequest.newBuilder(URI.create(System.getProperty(URL_PROPERTY,
				"https://translate.api.cloud.yandex.net/translate/v2") + "/languages")) //$NON-NLS-1$ //$NON-NLS-2$
				.header("Authorization", "Api-Key " + prefs.get("apiKey", "")) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
				.POST(HttpRequest.BodyPublishers.ofString(new Gson().toJson(Map.of("folderId", prefs.get("folderId", ""))))) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				.build();
		HttpResponse<String> response;
		try {
			response = client.send(request, HttpResponse.BodyHandlers.ofString());
		} catch(IOException | InterruptedException e) {
			throw new TranslationServiceException(e.toString(), e);
		}
		int status = response.statusCode();
		if(status != 200) {
			String message = status + " " + response.body(); //$NON-NLS-1$
			throw status == 401 || status == 403 ? new InvalidAccessKeyException(message)
					: new TranslationServiceException(message, null);
		}
		List<String> codes = new ArrayList<>();
		JsonParser.parseString(response.body()).getAsJsonObject().getAsJsonArray("languages") //$NON-NLS-1$
				.forEach(language -> codes.add(language.getAsJsonObject().get("code").getAsString())); //$NON-NLS-1$
		return codes;
	}
}

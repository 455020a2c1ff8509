package com.jalnetor.clouds.utils.http;

import com.jalnetor.clouds.CloudService;
import com.jalnetor.clouds.exceptions.AuthorizationFailedException;
import com.jalnetor.clouds.exceptions.CloudException;
import com.jalnetor.clouds.exceptions.ConflictPathNameCloudException;
import com.jalnetor.clouds.exceptions.ConnectionException;
import com.jalnetor.clouds.exceptions.HostException;
import com.jalnetor.clouds.exceptions.NotAuthorizationException;
import com.jalnetor.clouds.exceptions.PathNotExistsCloudException;
import com.jalnetor.clouds.exceptions.ServerException;
import com.jalnetor.commons.diagnostic.Track;
import com.jalnetor.commons.utils.CommonUtils;

import org.json.JSONObject;

import java.io.IOException;
import java.net.UnknownHostException;
import java.util.Map;

import my.apache.http.HttpResponse;
import my.apache.http.client.methods.HttpRequestBase;
import my.apache.http.impl.client.DefaultHttpClient;
import my.apache.http.params.HttpParams;

/** Выполнение запросов к облаку: ответы с ошибкой и сбои сети становятся исключениями облака. */
public class HttpErrorChecker {

	private static Map<CloudService, DefaultHttpClient> clients;

	/** Ответ сервера авторизации с полем error -- отказ. */
	public static void checkError(JSONObject json) throws AuthorizationFailedException {
		if (json == null)
			throw new AuthorizationFailedException();
		if (json.has("error")) {
			String message = json.optString("error_description", null);
			if (message == null)
				message = json.optString("error");
			throw new AuthorizationFailedException(message);
		}
	}

	public static DefaultHttpClient createClient(HttpParams params) {
		return params == null ? new DefaultHttpClient() : new DefaultHttpClient(params);
	}

	public static HttpResponse execute(CloudService cloud, HttpRequestBase request) throws CloudException {
		return execute(cloud, request, false);
	}

	/**
	 * @param authRequest запрос к серверу авторизации (токен): отказ (400, 401) -- {@link AuthorizationFailedException};
	 *                    для прочих запросов 401 -- {@link NotAuthorizationException} (токен устарел).
	 */
	public static HttpResponse execute(CloudService cloud, HttpRequestBase request, boolean authRequest)
			throws CloudException {
		HttpResponse response;
		try {
			response = getClient(cloud).execute(request);
		} catch (UnknownHostException e) {
			throw new HostException(e);
		} catch (IOException e) {
			throw new ConnectionException(e);
		}
		int status = response.getStatusLine().getStatusCode();
		if (status < 300)
			return response;
		String reason = response.getStatusLine().getReasonPhrase();
		Track.me(cloud.getTag(), "HTTP %d %s: %s", status, reason, request.getURI());
		HttpUtils.consumeResponse(response);
		if (authRequest && (status == 400 || status == 401))
			throw new AuthorizationFailedException();
		if (status == 401)
			throw new NotAuthorizationException(reason);
		if (status == 404)
			throw new PathNotExistsCloudException();
		if (status == 409)
			throw new ConflictPathNameCloudException();
		throw new ServerException(reason, Integer.toString(status));
	}

	private static synchronized DefaultHttpClient getClient(CloudService cloud) {
		if (clients == null)
			clients = CommonUtils.newHashMap();
		DefaultHttpClient client = clients.get(cloud);
		if (client == null) {
			client = createClient(cloud.getConnectionParams());
			clients.put(cloud, client);
		}
		return client;
	}
}

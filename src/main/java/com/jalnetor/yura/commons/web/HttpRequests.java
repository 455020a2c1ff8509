/*
 * Runs HTTP requests and turns responses into results. The request overloads execute on a given
 * client or on one borrowed from HttpClientPool and compare the status with an expected code. They
 * return the body through EntityHelper.readAs, the Location header, or a value from Casts.
 * Failures come back as the value of Casts.forException unless the exception's type is listed,
 * which allows a retry after a two-second pause. Small helpers also send email through an Android
 * chooser, take the host from a URL and shut down clients.
 */
package com.jalnetor.yura.commons.web;

import static com.jalnetor.yura.commons.http.model.ResultType.bytes;
import static com.jalnetor.yura.commons.http.model.ResultType.inputStream;
import static com.jalnetor.yura.commons.http.model.ResultType.string;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import com.jalnetor.clouds.utils.http.HttpErrorChecker;
import com.jalnetor.commons.context.ContextHolder;
import com.jalnetor.commons.utils.FileCopier;
import com.jalnetor.yura.R;
import com.jalnetor.yura.commons.ResourceHelper;
import com.jalnetor.yura.commons.dialog.Toasts;
import com.jalnetor.yura.commons.error.Casts;
import com.jalnetor.yura.commons.exception.UnexpectedResponse;
import com.jalnetor.yura.commons.helpers.CoreUtils;
import com.jalnetor.yura.commons.helpers.TypeUtils;
import com.jalnetor.yura.commons.http.HttpClientFactory;
import com.jalnetor.yura.commons.http.HttpClientPool;
import com.jalnetor.yura.commons.http.conn.ConnManagerFactory;
import com.jalnetor.yura.commons.http.model.ResultType;
import com.jalnetor.yura.commons.io.StreamUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;

import my.apache.http.HttpEntity;
import my.apache.http.HttpResponse;
import my.apache.http.StatusLine;
import my.apache.http.client.CookieStore;
import my.apache.http.client.methods.HttpRequestBase;
import my.apache.http.conn.ClientConnectionManager;
import my.apache.http.impl.client.DefaultHttpClient;

public class HttpRequests extends HttpErrorChecker {

	/**
	 * Filled lazily by getConnManagerFactory; request looks the factory up from ContextHolder
	 * again on each failure.
	 */
	private static ConnManagerFactory connManagerFactory;

	public static boolean sendFeedbackEmail(Context context, String mailTo) {
		String s = ResourceHelper.getResourceString(R.string.feedback);
		return sendEmail(context, mailTo, s);
	}

	public static boolean sendEmail(Context context, String mailTo, String subject) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		String[] recipients = new String[] { mailTo };
		// The message/rfc822 type asks the chooser for apps that handle mail.
		intent.setType("message/rfc822");
		intent.putExtra(Intent.EXTRA_EMAIL, recipients);
		if (subject != null) {
			intent.putExtra(Intent.EXTRA_SUBJECT, subject);
		}
		String title = "Send";
		Intent mailer = Intent.createChooser(intent, title);
		try {
			context.startActivity(mailer);
			return true;
		} catch (ActivityNotFoundException ex) {
			Toasts.showToast("No application found.");
		}
		return false;
	}

	public static String getHost(String url) {
		int start = url.indexOf("://") + 3;
		String rest = url.substring(start);
		String host;
		int end = rest.indexOf("/");
		if (end == -1) {
			host = rest.substring(0);
		} else {
			host = rest.substring(0, end);
		}
		return host;
	}

	/**
	 * Clears the cookies, then shuts down the connection manager, which closes the client's pooled
	 * connections.
	 */
	public static void closeClient(DefaultHttpClient httpClient) {
		if (httpClient != null) {
			CookieStore cookieStore = httpClient.getCookieStore();
			cookieStore.clear();
			ClientConnectionManager connectionManager = httpClient.getConnectionManager();
			connectionManager.shutdown();
		}
	}

	public static void setUri(HttpRequestBase request, String uri) {
		request.setURI(URI.create(uri));
	}

	public static String fetchString(String url) throws IOException {
		return fetch(url, string);
	}

	public static byte[] fetchBytes(String url) throws IOException {
		return fetch(url, bytes);
	}

	/**
	 * Streams the body straight into file and closes the stream even if preparing or copying
	 * fails.
	 */
	public static void downloadToFile(File file, String url) throws IOException {
		InputStream is = fetch(url, inputStream);
		try {
			StreamUtils.prepareFile(file);
			FileCopier.copy(is, file);
		} finally {
			StreamUtils.closeQuietly(is);
		}
	}

	private static <T> T fetch(String url, ResultType result) {
		// A null client makes request borrow one from HttpClientPool and release it afterwards.
		DefaultHttpClient httpClient = null;
		HttpRequestBase request = HttpClientFactory.createGet(url);
		return request(httpClient, request, result);
	}

	public static <T> T request(DefaultHttpClient httpClient,
			HttpRequestBase httpRequest, ResultType result) {
		// A count of 0 means a single attempt, since a retry needs count above 1.
		return request(httpClient, httpRequest, result, 0);
	}

	/**
	 * Expects a 302 and returns the Location header, with no retries.
	 */
	public static <T> T request(DefaultHttpClient httpClient,
			HttpRequestBase httpRequest) {
		return request(httpClient, httpRequest, string, 302, 0 /*
																 * count
																 * times
																 */);
	}

	/**
	 * Expects 200 and returns the body in the form result names; for the listed exception types,
	 * count is the total number of attempts allowed.
	 */
	@SafeVarargs
	public static <T> T request(DefaultHttpClient httpClient,
			HttpRequestBase httpRequest, ResultType result, int count,
			Class<? extends Exception>... excepions) {
		return request(httpClient, httpRequest, result, 200, count,
				excepions);
	}

	public static <T> T request(DefaultHttpClient httpClient,
			HttpRequestBase httpRequest, ResultType result, int httpOk,
			int count, Class<? extends Exception>... excepions) {
		HttpResponse response = null;
		// Only a client borrowed here is released in finally. A retry passes the borrowed client
		// on, so its own needClose is false and the outermost call releases the client.
		boolean needClose = httpClient == null;
		if (needClose) {
			httpClient = HttpClientPool.acquire();
		}
		try {
			response = httpClient.execute(httpRequest);
			StatusLine status = response.getStatusLine();
			// Any other status throws UnexpectedResponse, which the catch below handles like any
			// other failure, with a retry if its type is listed; when logging is on, the body is
			// read as text first and put in the exception.
			if (status.getStatusCode() != httpOk) {
				if (HttpClientFactory.isLoggingEnabled()) {
					String strResponse = EntityHelper.readStringOrError(response);
					HttpClientFactory.log("Invalid response: %s", strResponse);
					throw new UnexpectedResponse(strResponse, status);
				}
				throw new UnexpectedResponse(response, status);
			}
			// For 200 the body is read in the requested form. For 302 the Location header is
			// returned as a String whatever result says. Any other expected code returns
			// Casts.forStatus(httpOk).
			if (httpOk == 200) {
				HttpEntity entity = response.getEntity();
				return (T) EntityHelper.readAs(entity, result);
			}
			if (httpOk == 302) {
				String location = EntityHelper.getLocationHeader(response);
				return (T) location;
			}
			return (T) Casts.forStatus(httpOk);
		} catch (Exception e) {
			// Drains the body before a retry or return; response is still null if execute itself
			// threw.
			EntityHelper.consumeEntity(response);
			ConnManagerFactory f = ContextHolder.getInstance(ConnManagerFactory.class);
			boolean enableRetries = !f.isRecording() || !f.isMocked();
			// With DefaultConnManagerFactory both flags are false, so retries stay on. A retry
			// also needs count above 1 and e matching one of the listed types.
			if (enableRetries && count > 1 && TypeUtils.isInstanceOf(e, excepions)) {
				HttpClientFactory.log("httpOk error: %s. Attempt: %d", e, count);
				// Waits two seconds between attempts; count 3 allows at most three attempts, with
				// count dropping 3, 2, 1.
				CoreUtils.sleepSeconds(2);
				return request(httpClient, httpRequest, result,
						count - 1, excepions);
			}
			// Failures are returned, not thrown: the caller gets whatever Casts.forException
			// yields for e.
			return (T) Casts.forException(e);
		} finally {
			if (needClose) {
				HttpClientPool.release(httpClient);
			}
		}
	}

	/**
	 * Caches the ContextHolder lookup on the first call, and later calls return the same instance.
	 */
	public static ConnManagerFactory getConnManagerFactory() {
		if (connManagerFactory == null) {
			connManagerFactory = ContextHolder.getInstance(ConnManagerFactory.class);
		}
		return connManagerFactory;
	}

}

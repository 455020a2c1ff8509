/*
 * Builds, signs and sends HTTP requests to the Flickr REST endpoint or other URLs, using
 * parameters collected in a sorted map. Callers start with withAccount, then fill the map with
 * withMethod and addParam, then call executeJson, executeString, post, fetchJson or download. Each
 * request is signed with the static OAuth access token when one is set; otherwise it carries an
 * api_key taken from SessionState.token. sendWithRetry retries once, after two seconds, when the
 * failure is caused by an unknown host or an SSL error; other failures become FlickrException
 * tagged with the current account. Because the parameter map is per instance and created only by
 * withAccount, withAccount must come first.
 */
package com.jalnetor.syncforflickr.entity.service;

import com.jalnetor.syncforflickr.tracking.RequestTracker;
import com.jalnetor.syncforflickr.entity.FlickrUser;
import com.jalnetor.syncforflickr.entity.types.ApiMethod;
import com.jalnetor.syncforflickr.entity.exception.FlickrException;
import com.jalnetor.syncforflickr.extractors.SessionState;
import com.jalnetor.syncforflickr.api.FlickrHosts;
import com.jalnetor.syncforflickr.queue.ResponseParser;
import com.jalnetor.yura.commons.bundle.BundleUtils;
import com.jalnetor.yura.commons.entity.DiagnosticTags;
import com.jalnetor.yura.commons.error.Casts;
import com.jalnetor.yura.commons.helpers.CoreUtils;
import com.jalnetor.yura.commons.http.HtmlUtils;
import com.jalnetor.yura.commons.http.HttpLog;
import com.jalnetor.yura.commons.io.StreamUtils;
import com.jalnetor.yura.events.types.NetworkErrorEvent;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.net.HttpURLConnection;
import java.net.UnknownHostException;
import java.nio.channels.ClosedByInterruptException;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLException;

import org.json.JSONException;
import org.json.JSONObject;
import org.scribe.YuraOAuthRequest;
import org.scribe.model.Response;
import org.scribe.model.SignatureType;
import org.scribe.model.Token;
import org.scribe.model.Verb;
import org.scribe.oauth.OAuthService;

public class FlickrApi {
	protected static final String SCHEME = "https";
	protected static final String HOST = "www.flickr.com";
	public static final String API_KEY_PARAM = "api_key";
	public static final String REST_PATH = "/services/rest/";
	/**
	 * Shared by every instance and thread; setAccessToken replaces it, and while it is null
	 * requests fall back to api_key.
	 */
	private static Token accessToken;
	private static final String REST_URL = SCHEME + "://" + HOST + REST_PATH;
	/**
	 * Exception types that make sendWithRetry try a second time; Casts.findCauseAny looks for them
	 * in the failure it catches.
	 */
	@SuppressWarnings("unchecked")
	private static Class<? extends Exception>[] RETRY_EXCEPTIONS = new Class[] {
		UnknownHostException.class, SSLException.class };
	/**
	 * Reused by every multipart post on this instance.
	 */
	private final MultipartBodyBuilder multipartBuilder = new MultipartBodyBuilder();
	private OAuthService oauthService;
	/**
	 * Kept sorted by key and replaced by withAccount; it is null until withAccount has been
	 * called, so addParam would fail before that.
	 */
	private TreeMap<String, Object> params;
	/**
	 * Attached to every FlickrException this class creates.
	 */
	private ApiMethod account;
	private YuraOAuthRequest pendingRequest;

	/**
	 * A null user clears the token, so later requests are unsigned and send api_key instead.
	 */
	public static void setAccessToken(FlickrUser user) {
		accessToken = user == null ? null : new Token(user.oauthToken,
			user.oauthTokenSecret);
	}

	/**
	 * QueryString signing puts the OAuth parameters in the URL query rather than in an
	 * Authorization header.
	 */
	public FlickrApi() {
		oauthService = FlickrHosts.oauthServiceBuilder().signatureType(
			SignatureType.QueryString).build();
	}

	/**
	 * Starts a fresh request: it drops every earlier parameter and closes any pending connection
	 * before new parameters are added.
	 */
	public FlickrApi withAccount(final ApiMethod account) {
		this.account = account;
		params = CoreUtils.newTreeMap();
		closeConnection();
		return this;
	}

	/**
	 * nojsoncallback=1 makes Flickr return bare JSON instead of JSON wrapped in a function call,
	 * which parseJson needs.
	 */
	public FlickrApi withMethod(final String method) {
		addParam("method", method);
		addParam("format", "json");
		addParam("nojsoncallback", "1");
		return this;
	}

	/**
	 * A repeated key replaces the earlier value, and values are turned into strings with
	 * String.valueOf only when the request is built.
	 */
	public FlickrApi addParam(final String key, final Object value) {
		params.put(key, value);
		return this;
	}

	/**
	 * Keys already present are overwritten by the incoming map.
	 */
	public void addParams(final TreeMap<String, Object> params) {
		this.params.putAll(params);
	}

	/**
	 * Returns the live map, so changes made by the caller affect the next request.
	 */
	public TreeMap<String, Object> getParams() {
		return params;
	}

	/**
	 * Returns false when no stream can be opened (no response, HTTP 404 or 302) or when the copy
	 * is interrupted; any other IO error is thrown as a FlickrException.
	 */
	public boolean download(final String url, final File path) {
		boolean result = false;
		final YuraOAuthRequest request = buildGetRequest(url);
		InputStream in = null;
		try {
			HttpLog.logDebug("Download %s to %s", url, path);
			if (null == (in = openStream(request)))
				return result;
			StreamUtils.ensureParentDirs(path);
			StreamUtils.copyToFile(in, path);
		} catch (final IOException x) {
			// An interrupted channel is treated as a cancelled download rather than as an error.
			if (x instanceof ClosedByInterruptException) {
				HttpLog.logDebug("Download file %s error: %s", path.getName(), x);
				return result;
			}
			// fail always throws, so this return only satisfies the compiler.
			return fail(x);
		} finally {
			// Runs on every path, including the early returns, so the stream is never left open.
			StreamUtils.closeQuietly(in);
			closeConnection();
		}
		return true;
	}

	/**
	 * Sends a GET to the REST URL; returns null when the body read was interrupted.
	 */
	public JSONObject executeJson() throws FlickrException {
		return parseJson(buildRestRequest());
	}

	public String executeString() throws FlickrException {
		return readBody(buildRestRequest());
	}

	/**
	 * Parameters go either into a multipart payload or into form fields; without a token the
	 * api_key is added as a body field.
	 */
	public String post(final String url, final boolean multipart)
		throws FlickrException {
		final YuraOAuthRequest request = createRequest(url, Verb.POST);
		if (multipart)
			multipartBuilder.addToRequest(params, request);
		else
			addBodyParams(params, request);
		if (!signRequest(request) && !params.containsKey(API_KEY_PARAM))
			request.addBodyParameter(API_KEY_PARAM, SessionState.token);
		// After signing, the OAuth parameters are merged into params before the builder is given
		// this instance, so the multipart payload carries the signature too.
		if (multipart) {
			params.putAll(request.getOauthParameters());
			multipartBuilder.setRequestParams(this);
			request.addPayload(multipartBuilder);
		}
		final String response = readBody(request);
		// Only a body that parses as a JSON object gets the stat check; other text is returned
		// after readBody's own check.
		final JSONObject json = ResponseParser.tryParseObject(response);
		if (json != null)
			checkStatus(json);
		return response;
	}

	/**
	 * Posts form-encoded parameters to the REST URL; a body that is not valid JSON becomes a
	 * FlickrException.
	 */
	public JSONObject fetchJson() throws FlickrException {
		final String s = post(REST_URL, false);
		JSONObject json;
		try {
			json = s == null ? null : new JSONObject(s);
		} catch (JSONException x) {
			json = fail(x);
		}
		return json;
	}

	/**
	 * The generic return type lets callers write return fail(x) or assign its result to any type;
	 * it always throws.
	 */
	public <T> T fail(final Exception x) {
		throw wrapException(x);
	}

	public FlickrException wrapException(final Exception x) {
		return new FlickrException(x, account);
	}

	public FlickrException unexpectedResponse(final String response) {
		return FlickrException.generateUnexpectedResponse(response, account);
	}

	/**
	 * Any stat other than "ok", including a missing one, throws: a server error as it is, anything
	 * else as an unexpected-response exception holding the whole JSON.
	 */
	private void checkStatus(final JSONObject json) {
		if (json != null) {
			final String status = ResponseParser.getString(json, "stat");
			if (!CoreUtils.areEqual((Object) status, (Object) "ok")) {
				final FlickrException x = new FlickrException(status, json,
					account);
				if (x.isServerError())
					throw x;
				else
					throw FlickrException.generateUnexpectedResponse(
						json.toString(), account);
			}
		}
	}

	/**
	 * A null body always throws, but a quoted stat value that is not "ok" throws only when it
	 * counts as a server error; text without stat= passes.
	 */
	private void checkResponseText(final String response) {
		if (response == null) {
			final FlickrException x = new FlickrException(account);
			x.message = "Response is null";
			throw x;
		}
		final String status = HtmlUtils.extractBetweenQuotes(response, "stat=");
		if (status != null) {
			if (!CoreUtils.areEqual((Object) status, (Object) "ok")) {
				final FlickrException x = new FlickrException(status, response, account);
				if (x.isServerError())
					throw x;
			}
		}
	}

	/**
	 * Returns false without a token so callers know they must add api_key themselves.
	 */
	private boolean signRequest(final YuraOAuthRequest request) {
		if (accessToken == null) {
			return false;
		}
		oauthService.signRequest(accessToken, request);
		return true;
	}

	private void addBodyParams(final Map<String, Object> params,
		final YuraOAuthRequest request) {
		for (final Map.Entry<String, Object> param : params.entrySet())
			request.addBodyParameter(param.getKey(), String.valueOf(param
				.getValue()));
	}

	private YuraOAuthRequest buildRestRequest() {
		return buildGetRequest(REST_URL);
	}

	private YuraOAuthRequest buildGetRequest(final String url) {
		final YuraOAuthRequest request = createRequest(url, Verb.GET);
		for (final Map.Entry<String, Object> param : params.entrySet()) {
			request.addQuerystringParameter(param.getKey(), String
				.valueOf(param.getValue()));
		}
		// With no token and no explicit api_key, SessionState.token must be set, or this throws
		// NullPointerException.
		if (!signRequest(request) && !params.containsKey(API_KEY_PARAM)) {
			if (null == SessionState.token)
				throw new NullPointerException();
			request.addQuerystringParameter(API_KEY_PARAM,
				SessionState.token);
		}
		return request;
	}

	/**
	 * A syntax error in the body becomes an unexpected-response FlickrException holding the raw
	 * text; an empty (null) read returns null.
	 */
	private JSONObject parseJson(final YuraOAuthRequest request) {
		String data = null;
		JSONObject json = null;
		try {
			data = readBody(request);
			if (data != null) {
				json = new JSONObject(data);
				checkStatus(json);
			}
		} catch (JSONException x) {
			throw FlickrException.generateUnexpectedResponse(data, account);
		}
		return json;
	}

	/**
	 * For 404 and 302 the stream is closed and null is returned; any other code, 500 included,
	 * hands the open stream to the caller, who must close it.
	 */
	private InputStream openStream(final YuraOAuthRequest request) {
		InputStream in = null;
		final Response response = sendRequest(request);
		if (response != null) {
			final int code = response.getCode();
			if (code != HttpURLConnection.HTTP_NOT_FOUND
				&& code != HttpURLConnection.HTTP_MOVED_TEMP) {
				// always return null if 404, 302;
				in = response.getStream();
			} else
				StreamUtils.closeQuietly(response.getStream());
		}
		return in;
	}

	private String readBody(final YuraOAuthRequest request) {
		String body = null;
		final Response response = sendRequest(request);
		if (response != null) {
			try {
				body = response.getBody();
			} catch (IllegalStateException x) {
				// Only an interruption during the body read is swallowed and returns null; any
				// other IllegalStateException propagates.
				if (Casts.findCause(x, InterruptedIOException.class) == null)
					throw x;
				return body;
			}
			if (HttpLog.isDebugEnabled())
				BundleUtils.logResponse(body);
			// Checks run on the text before the connection is closed, so a throwing check skips
			// closeConnection.
			checkResponseText(body);
			closeConnection();
		}
		return body;
	}

	private Response sendRequest(final YuraOAuthRequest request) {
		return sendWithRetry(request, 0);
	}

	/**
	 * attempt starts at 0 and retries only while attempt < 1, so there are at most two sends.
	 * Example: an UnknownHostException on attempt 0 closes the connection, sleeps 2 seconds and
	 * calls itself with attempt 1; a second failure reaches fail.
	 */
	private Response sendWithRetry(final YuraOAuthRequest request,
		final int attempt) {
		Response response = null;
		try {
			response = request.send();
			new RequestTracker(null).track();
			NetworkErrorEvent.postNoError();
		} catch (final Exception x) {
			DiagnosticTags.it(x);
			// Interruption yields null, which readBody and openStream treat as no response.
			if (x instanceof ClosedByInterruptException) {
				DiagnosticTags.it(x);
				return null;
			}
			if (attempt < 1) {
				final Exception cause = Casts.findCauseAny(x, RETRY_EXCEPTIONS);
				if (cause != null) {
					HttpLog.logDebug("Attempt: %d. Error: %s. Try again...",
						attempt + 1, cause.getMessage());
					request.closeConnection();
					CoreUtils.sleepSeconds(2);
					return sendWithRetry(request, attempt + 1);
				}
			}
			return fail(x);
		}
		return response;
	}

	/**
	 * Only GET requests get 10-second connect and read timeouts; POST keeps whatever the library
	 * uses by default.
	 */
	private YuraOAuthRequest createRequest(final String url, final Verb method) {
		final YuraOAuthRequest request = new YuraOAuthRequest(
			method, FlickrHosts.url(url));
		if (method == Verb.GET) {
			request.setConnectTimeout(10000, TimeUnit.MILLISECONDS);
			request.setReadTimeout(10000, TimeUnit.MILLISECONDS);
		}
		return request;
	}

	private void closeConnection() {
		if (pendingRequest != null) {
			pendingRequest.closeConnection();
			pendingRequest = null;
		}
	}
}

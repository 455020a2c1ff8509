/*
 * Runtime error for API calls that holds the call method, error code, error message and the
 * ApiMethod that raised it. The constructors fill these from the source of the failure. A raw
 * response is scanned for quoted values after "code=" and "msg=". A JSON error object gives "code"
 * and "message", and a wrapped exception gives only its message. getMessage builds readable text
 * from an optional prefix, a description of the source, the code and the message. bindParameters
 * copies the request's parameters as strings so they travel with the error.
 */
package com.jalnetor.syncforflickr.entity.exception;

import com.jalnetor.syncforflickr.entity.types.ApiMethod;
import com.jalnetor.syncforflickr.entity.types.LogLevel;
import com.jalnetor.syncforflickr.entity.service.FlickrApi;
import com.jalnetor.syncforflickr.queue.AppServices;
import com.jalnetor.syncforflickr.queue.ResponseParser;
import com.jalnetor.yura.commons.error.Casts;
import com.jalnetor.yura.commons.exception.UnexpectedResponse;
import com.jalnetor.yura.commons.helpers.CoreUtils;
import com.jalnetor.yura.commons.http.HtmlUtils;
import com.jalnetor.yura.commons.text2.TextBuilder;

import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

public class FlickrException extends RuntimeException {

	private static final long VERSION_ID = 8333782154882813271L;

	public String prefix;
	public LogLevel errorType = null;
	public String method;
	public String code;
	public String message;
	public Map<String, String> params;
	public ApiMethod source;

	public FlickrException(ApiMethod source) {
		this.source = source;
	}

	public FlickrException(Exception e, ApiMethod source) {
		super(e);
		this.source = source;
		this.message = e.getMessage();
	}

	public FlickrException(String method, String response, ApiMethod source) {
		this.method = method;
		// Both values are taken from the quoted text that follows each key in the response.
		this.code = HtmlUtils.extractBetweenQuotes(response, "code=");
		this.message = HtmlUtils.extractBetweenQuotes(response, "msg=");
		this.source = source;
	}

	public FlickrException(String method, String errCode, String errMessage, ApiMethod source) {
		this.method = method;
		this.code = errCode;
		this.message = errMessage;
		this.source = source;
	}

	public FlickrException(String method, JSONObject error, ApiMethod source) {
		this.method = method;
		this.code = ResponseParser.getString(error, "code");
		this.message = ResponseParser.getString(error, "message");
		this.source = source;
	}

	/**
	 * Returns false for a null exception; otherwise the comparison is left to
	 * CoreUtils.containsItem.
	 */
	public static boolean isCodeEquals(FlickrException e, String code) {
		return e != null && CoreUtils.containsItem((Object) e.code, (Object) code);
	}

	/**
	 * The raw response is kept inside an UnexpectedResponse cause; code stays null, so
	 * isServerError is false.
	 */
	public static FlickrException generateUnexpectedResponse(String response, ApiMethod source) {
		UnexpectedResponse exception = new UnexpectedResponse(response);
		return new FlickrException(exception, source);
	}

	/**
	 * True only when both code and message were found, which the exception-wrapping constructors
	 * normally leave incomplete because they never set code.
	 */
	public boolean isServerError() {
		return code != null && message != null;
	}

	@Override
	public String getMessage() {
		// Example: source set, code "100", message "bad": "Reason: <description>. Code: 100", a
		// newline, then "Message: bad".
		TextBuilder s = new TextBuilder();
		if (prefix != null) {
			s.append(prefix).appendNewline();
		}
		if (source != null) {
			s.append("Reason: ").append(AppServices.describeError(source));
		}
		if (code != null) {
			s.append(". Code: ").append(code);
		}

		String msg = message;
		if (msg == null) {
			// Fallback text used when no message was stored.
			msg = Casts.getErrorMessage(this, true);
		}
		if (msg != null) {
			// The prefix already ends in a newline, so a break is added only after the Reason or
			// Code text.
			if (source != null || code != null) {
				s.appendNewline();
			}
			s.append("Message: ").append(msg);
		}

		return s.toString();
	}

	@Override
	public String toString() {
		return getMessage();
	}

	/**
	 * A null request, or one with null params, leaves params untouched. Entries whose castTo
	 * result is null are left out.
	 */
	public void bindParameters(FlickrApi requestParams) {
		if (requestParams != null) {
			TreeMap<String, Object> params = requestParams.getParams();
			if (params != null) {
				Map<String, String> list = CoreUtils.newMap();
				for (String key : params.keySet()) {
					Object object = params.get(key);
					String value = CoreUtils.castTo(object, String.class);
					if (value != null) {
						list.put(key, value);
					}
				}
				this.params = list;
			}
		}
	}
}

/*
 * Builds and reads HTTP entities. On the request side it fills url-encoded forms from alternating
 * key/value strings and adds string parts to multipart entities. On the response side it drains
 * entities and reads bodies through readAs as UTF-8 text, bytes or a stream, dumping the body
 * bytes when HttpClientFactory logging is on. The OrError variants return an IOException's text
 * instead of throwing it.
 */
package com.jalnetor.yura.commons.web;

import static com.jalnetor.yura.commons.http.model.ResultType.bytes;
import static com.jalnetor.yura.commons.http.model.ResultType.inputStream;
import static com.jalnetor.yura.commons.http.model.ResultType.string;

import com.jalnetor.clouds.utils.http.FormFieldsEntity;
import com.jalnetor.clouds.utils.http.HttpLog;
import com.jalnetor.commons.diagnostic.Track;
import com.jalnetor.yura.commons.bundle.BundleUtils;
import com.jalnetor.yura.commons.entity.DiagnosticTags;
import com.jalnetor.yura.commons.error.Casts;
import com.jalnetor.yura.commons.helpers.CoreUtils;
import com.jalnetor.yura.commons.http.HttpClientFactory;
import com.jalnetor.yura.commons.http.model.ResultType;
import com.jalnetor.yura.commons.io.StreamUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.List;
import java.util.TreeMap;

import my.apache.http.Consts;
import my.apache.http.HttpEntity;
import my.apache.http.HttpRequest;
import my.apache.http.HttpResponse;
import my.apache.http.NameValuePair;
import my.apache.http.client.entity.UrlEncodedFormEntity;
import my.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import my.apache.http.client.methods.HttpPost;
import my.apache.http.entity.mime.MultipartEntity;
import my.apache.http.entity.mime.content.StringBody;
import my.apache.http.message.BasicNameValuePair;
import my.apache.http.util.EntityUtils;

public class EntityHelper {

	/**
	 * values alternates names and values, so ("user", "a", "pass", "b") gives two pairs; an odd
	 * count throws IllegalStateException before anything is set on request.
	 */
	public static void setFormParams(HttpEntityEnclosingRequestBase request,
			String... values) {
		int length = values.length;
		if (length % 2 != 0) {
			throw new IllegalStateException();
		}
		List<NameValuePair> list = CoreUtils.newList();
		for (int i = 0; i < length;) {
			String k = values[i++];
			String v = values[i++];
			NameValuePair entry = new BasicNameValuePair(k, v);
			list.add(entry);
			HttpLog.log("POST \"%s\": \"%s\"", k, v);
		}
		HttpEntity entity;
		// The header is set before the entity is built, so it stays on request even if building
		// the entity throws.
		request.setHeader("Content-Type", "application/x-www-form-urlencoded");
		try {
			entity = new UrlEncodedFormEntity(list);
			request.setEntity(entity);
		} catch (UnsupportedEncodingException e) {
			DiagnosticTags.it(e);
			throw new RuntimeException(e);
		}
	}

	/**
	 * Unlike setFormParams this is lenient: integer division drops a trailing unpaired element, so
	 * five parts give two parts with no charset.
	 */
	public static void addParts(MultipartEntity entity, String... parts) {
		double n = parts.length / 2;
		int m = (int) Math.floor(n);
		m *= 2;
		for (int i = 0; i < m;) {
			String k = parts[i++];
			String v = parts[i++];
			addPlainPart(entity, k, v);
		}
	}

	/**
	 * A null charset uses the StringBody constructor without a charset. A null value is only
	 * reported through Track and is still passed on to StringBody.
	 */
	public static void addPart(MultipartEntity entity, String key, String value, Charset charset) {
		if (value == null) {
			Track.me("StackTrace", "Something wrong. Entity value is null. Name: %s", key);
		}
		try {
			if (charset == null) {
				entity.addPart(key, new StringBody(value));
			} else {
				if (value == null) {
					Track.me("StackTrace", "addEntity problem: %s", key);
				}
				entity.addPart(key, new StringBody(value, charset));
			}
		} catch (UnsupportedEncodingException e) {
			// The encoding failure is tracked and rethrown unchecked, so callers need no catch.
			Track.it(e);
			throw new RuntimeException(e);
		}
	}

	public static void addUtf8Part(MultipartEntity entity, String key, String value) {
		addPart(entity, key, value, Consts.UTF_8);
	}

	public static void addPlainPart(MultipartEntity entity, String key, String value) {
		addPart(entity, key, value, null);
	}

	/**
	 * Drains the response body so the connection can be reused; a null response or null entity is
	 * ignored.
	 */
	public static void consumeEntity(HttpResponse response) {
		if (response != null) {
			HttpEntity entity = response.getEntity();
			consumeEntity(entity);
		}
	}

	public static void consumeEntity(HttpEntity entity) {
		if (entity != null) {
			try {
				EntityUtils.consume(entity);
			} catch (IOException e) {
				// An IOException while draining is rethrown unchecked.
				throw new RuntimeException(e);
			}
		}
	}

	public static byte[] readBytes(HttpEntity entity)
			throws IllegalStateException, IOException {
		return (byte[]) readAs(entity, bytes);
	}

	public static byte[] readBytes(HttpResponse response)
			throws IllegalStateException, IOException {
		return readBytes(response.getEntity());
	}

	public static String readString(HttpEntity entity) throws IOException {
		return (String) readAs(entity, string);
	}

	public static String readString(HttpResponse response) throws IOException {
		return readString(response.getEntity());
	}

	/**
	 * Never throws IOException: on failure the exception's toString text is returned as if it were
	 * the body.
	 */
	public static String readStringOrError(HttpEntity entity) {
		String response;
		try {
			response = readString(entity);
		} catch (IOException e) {
			Exception ex = e;
			response = ex.toString();
		}
		return response;
	}

	public static String readStringOrError(HttpResponse response) {
		return readStringOrError(response.getEntity());
	}

	public static byte[] readBytesOrError(HttpEntity entity) {
		byte[] response;
		try {
			response = readBytes(entity);
		} catch (IOException e) {
			Exception ex = e;
			// The error text is encoded with the platform default charset.
			response = ex.toString().getBytes();
		}
		return response;
	}

	public static byte[] readBytesOrError(HttpResponse response) {
		return readBytesOrError(response.getEntity());
	}

	/**
	 * Reads entity in the form r names: string and bytes read the body fully, with text decoded as
	 * UTF-8, while inputStream returns the open content stream for the caller to close. Any other
	 * r gets Casts.defaultFor(r).
	 */
	static Object readAs(HttpEntity entity, ResultType r) throws IOException {
		Object result;
		if (r == string) {
			result = EntityUtils.toString(entity, Consts.UTF_8);
		} else if (r == bytes) {
			result = EntityUtils.toByteArray(entity);
		} else if (r == inputStream) {
			result = entity.getContent();
		} else {
			result = Casts.defaultFor(r);
		}
		// When logging is on, the body goes to BundleUtils.dump; a string result is re-encoded
		// with the platform charset for the dump.
		if (HttpClientFactory.isLoggingEnabled()) {
			byte[] array;
			if (r == bytes) {
				array = CoreUtils.cast(result);
			} else if (r == string) {
				array = ((String) result).getBytes();
			} else if (r == inputStream) {
				// the stream is consumed for the dump, so hand back a copy
				array = StreamUtils.readBytes((InputStream) result);
				result = StreamUtils.toInputStream(array);
			} else {
				array = Casts.defaultFor(r);
			}
			BundleUtils.dump(array);
		}
		return result;
	}

	/**
	 * Returns the fields only for a POST whose entity is a FormFieldsEntity, otherwise null.
	 */
	public static TreeMap<String, String> getFormFields(HttpRequest request) {
		if (request instanceof HttpPost) {
			HttpPost post = (HttpPost) request;
			HttpEntity entity = post.getEntity();
			if (entity instanceof FormFieldsEntity) {
				FormFieldsEntity e = (FormFieldsEntity) entity;
				return e.getFields();
			}
		}
		return null;
	}

	/**
	 * Requires the response to carry a Location header, as on the 302 path of
	 * HttpRequests.request.
	 */
	public static String getLocationHeader(HttpResponse response) {
		return response.getFirstHeader("Location").getValue();
	}

}

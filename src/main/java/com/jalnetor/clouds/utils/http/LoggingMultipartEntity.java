/*
 * A multipart entity that records each part added through addLoggedPart as a name-to-description
 * entry and writes the same description to the HTTP trace. String parts are read in full, so the
 * logged value is their text. Other bodies are described by class, charset, length, filename and
 * MIME type. The record is exposed as getParts and as the form fields of FormFieldsEntity.
 */
package com.jalnetor.clouds.utils.http;

import com.jalnetor.commons.diagnostic.Track;
import com.jalnetor.commons.utils.CommonUtils;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.Charset;
import java.util.TreeMap;

import my.apache.http.entity.mime.FormBodyPart;
import my.apache.http.entity.mime.HttpMultipartMode;
import my.apache.http.entity.mime.MultipartEntity;
import my.apache.http.entity.mime.content.ContentBody;
import my.apache.http.entity.mime.content.StringBody;

public class LoggingMultipartEntity extends MultipartEntity implements FormFieldsEntity {
	// Logged description of each added part, keyed by part name
	private TreeMap<String, String> parts;

	/**
	 * Unlike the other constructors, this one writes no trace line.
	 */
	public LoggingMultipartEntity() {
	}

	public LoggingMultipartEntity(HttpMultipartMode mode) {
		super(mode);
		HttpRequests.log("new MultipartEntity: %s", mode);
	}

	public LoggingMultipartEntity(HttpMultipartMode mode, String boundary, Charset charset) {
		super(mode, boundary, charset);
		HttpRequests.log("new MultipartEntity: %s. Boundary: %s. Charset: %s", mode, boundary, charset);
	}

	/**
	 * Returns null until the first addLoggedPart call, because the map is created there. A later
	 * part with the same name replaces the earlier entry.
	 */
	public TreeMap<String, String> getParts() {
		return parts;
	}

	@Override
	public TreeMap<String, String> getFields() {
		return getParts();
	}

	/**
	 * The part is added to the entity before its body is read for logging. An IOException while
	 * reading does not undo the add; its message becomes the logged value instead.
	 */
	public void addLoggedPart(FormBodyPart part) {
		super.addPart(part);
		StringBuilder all = new StringBuilder("\"");
		String name = part.getName();
		StringBuilder value = new StringBuilder();
		all.append(name).append(": ");
		ContentBody body = part.getBody();
		if (body instanceof StringBody) {
			String bodyValue = readStringBody(body);
			value.append(bodyValue);
			all.append(bodyValue).append("\"");
		} else {
			value.append("{").append(body.getClass().getSimpleName()).append("}\" ");
			value.append(" ");
			value.append("Charset: ").append(body.getCharset());
			value.append(". ContentLength: ").append(body.getContentLength());
			value.append(". Filename: ").append(body.getFilename());
			value.append(". MimeType: ").append(body.getMimeType());
			value.append(" (").append(body).append(")");
			all.append(value);
		}
		if (parts == null)
			parts = new TreeMap<String, String>();
		parts.put(name, value.toString());
		HttpRequests.log("POST %s", all.toString());
	}

	/**
	 * The reader is closed in finally even when reading fails. Errors from close are only reported
	 * to Track.
	 */
	private String readStringBody(ContentBody part) {
		StringBody body = (StringBody) CommonUtils.cast(part);
		Reader reader = null;
		try {
			reader = body.getReader();
			String value = readAll(reader, body.getCharset());
			return value;
		} catch (IOException e) {
			Track.it(e);
			return e.getMessage();
		} finally {
			if (reader != null)
				try {
					reader.close();
				} catch (IOException e) {
					Track.it(e);
				}
		}
	}

	// The charset is not used; the reader already decodes the content
	private String readAll(Reader reader, String charset) throws IOException {
		StringBuilder builder = new StringBuilder();
		// Reads in chunks of 512 characters until read returns -1. For example, 1200 characters
		// take three reads plus the final end-of-stream read.
		char[] buffer = new char[512];
		while (true) {
			int count = reader.read(buffer);
			if (count == -1)
				break;
			builder.append(buffer, 0, count);
		}
		return builder.toString();
	}
}

/*
 * Builds a multipart/form-data upload for an OAuth request in two stages. addToRequest sets the
 * content type and puts every parameter except the photo and file metadata into the query string.
 * When the connection asks for body bytes, writeConnectionOutputStream writes each parameter
 * except filename and filemimetype as a form part. Stream and byte-array values become file parts,
 * and anything else becomes a text part. setRequestParams must be called before each body write,
 * because the write clears both the request and the output stream when it finishes.
 */
package com.jalnetor.syncforflickr.entity.service;

import com.jalnetor.yura.commons.http.HttpLog;
import com.jalnetor.yura.commons.helpers.CoreUtils;
import com.jalnetor.yura.commons.io.FileUtils;
import com.jalnetor.yura.commons.io.StreamUtils;
import com.jalnetor.yura.commons.text3.TextUtils2;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.TreeMap;

import org.scribe.OnWriteConnectionOutputStreamListener;
import org.scribe.YuraOAuthRequest;

public class MultipartBodyBuilder implements OnWriteConnectionOutputStreamListener {

	/**
	 * The body writes its delimiter lines as literals instead of reading this field, so a change
	 * to the boundary must be copied into each of them.
	 */
	private final String boundary = "---------------------------7d273f7a0d3";
	private final String contentTypeHeader = "Content-Type";
	private final String contentType;
	private OutputStream output;
	private int bytesWritten;
	private FlickrApi requestParams;

	public MultipartBodyBuilder() {
		contentType = "multipart/form-data; boundary=" + boundary;
	}

	public void setRequestParams(FlickrApi requestParams) {
		this.requestParams = requestParams;
	}

	public void addToRequest(Map<String, Object> params, YuraOAuthRequest request) {
		request.addHeader(contentTypeHeader, contentType);
		Set<Entry<String, Object>> es = params.entrySet();
		for (Entry<String, Object> e : es) {
			String key = e.getKey();
			// File fields go into the body, the rest into the query string
			if (TextUtils2.equalsOnOf(key, "photo", "filename", "filemimetype") || key.equals("photo") || key.equals("filename") || key.equals("filemimetype")) {
				continue;
			}
			String value = String.valueOf(e.getValue());
			request.addQuerystringParameter(key, value);
		}
	}

	@Override
	public int writeConnectionOutputStream(OutputStream output) {
		// The count restarts on every call, so the returned length covers only this body.
		bytesWritten = 0;
		this.output = output;

		try {
			writeBody();
		} catch (IOException e) {
			// On an I/O failure the request is failed, and the bytes counted so far are still
			// returned.
			requestParams.fail(e);
		} finally {
			this.output = null;
			// Clearing these makes the builder single use: a second write without setRequestParams
			// has no params to read.
			requestParams = null;
		}

		HttpLog.logDebug("Content length: %d", bytesWritten);

		return bytesWritten;
	}

	private void writeBody() throws IOException {
		TreeMap<String, Object> params = requestParams.getParams();

		String filename0 = (String) params.get("filename");
		// Missing file metadata defaults to "image.jpg" and "image/jpeg", and those values apply
		// to every binary part.
		String filename = filename0 == null ? "image.jpg" : filename0;
		String mimetype0 = (String) params.get("filemimetype");
		String mimetype = mimetype0 == null ? "image/jpeg" : mimetype0;

		writeString("-----------------------------7d273f7a0d3\r\n");

		Set<Entry<String, Object>> entries = params.entrySet();
		for (Entry<String, Object> e : entries) {
			String key = e.getKey();
			if (key.equals("filename") || key.equals("filemimetype")) {
				continue;
			}
			Object value = e.getValue();
			writeField(key, value, filename, mimetype);
		}
	}

	private void writeBytes(byte[] bytes) throws IOException {
		output.write(bytes);
		// bytesWritten counts encoded bytes, not characters: "é" adds 2 under UTF-8.
		bytesWritten += bytes.length;
	}

	private void writeString(String text) throws IOException {
		byte[] bytes = text.getBytes("utf-8");
		writeBytes(bytes);
	}

	private void writeFieldHeader(String name, String filename) throws IOException {
		if (filename == null) {
			writeString("Content-Disposition: form-data; name=\"" + name + "\"\r\n\r\n");
		} else {
			logField(name, filename);
			// Only one CRLF is written here, because writeField follows with a Content-Type line
			// that supplies the blank line ending the part headers.
			writeString("Content-Disposition: form-data; name=\"" + name + "\"; filename=\"" + filename + "\";\r\n");
		}
	}

	private void writeField(String name, Object value, String filename, String mimetype) throws IOException {
		if (value instanceof InputStream) {
			writeFieldHeader(name, filename);
			writeString("Content-Type: " + mimetype + "\r\n\r\n");
			InputStream is = (InputStream) value;
			try {
				// The stream is copied in chunks of up to 10 KiB, so a 25,000-byte file takes at
				// least three reads.
				byte[] buffer = new byte[10 * 1024];
				int n;
				while ((n = is.read(buffer)) != -1) {
					output.write(buffer, 0, n);
					bytesWritten += n;
					HttpLog.logDebug("File content writed: %d (total: %s)", n, FileUtils.formatSize(bytesWritten));
				}
				writeString("\r\n-----------------------------7d273f7a0d3\r\n");
			} finally {
				// The caller's stream is closed even when a write fails partway.
				StreamUtils.closeQuietly(is);
			}
		} else if (value instanceof byte[]) {
			writeFieldHeader(name, filename);
			writeString("Content-Type: " + mimetype + "\r\n\r\n");
			writeBytes((byte[]) value);
			writeString("\r\n-----------------------------7d273f7a0d3\r\n");
		} else {
			writeFieldHeader(name, null);
			// Non-binary values are cast to String before being written as a text part.
			String s = (String) CoreUtils.cast(value);
			writeString(s);
			logField(name, s);
			writeString("\r\n-----------------------------7d273f7a0d3\r\n");
		}
	}

	private void logField(String name, String value) {
		HttpLog.logDebug("%s: %s", name, value);
	}
}

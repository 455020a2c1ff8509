/*
 * A multipart body part over an input stream that reports upload progress. getCountingInputStream
 * wraps the part's stream in a CountingInputStream tied to the listener. writeWithProgress copies
 * that wrapped stream to an output, so each chunk read updates the listener.
 */
package com.jalnetor.yura.commons.http.support;

import com.jalnetor.clouds.utils.http.TransferProgress;
import com.jalnetor.yura.commons.http.HttpClientFactory;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import my.apache.http.entity.mime.content.InputStreamBody;

public class CountingInputStreamBody extends InputStreamBody {

	private final long contentLength;
	private TransferProgress listener;

	@SuppressWarnings("deprecation")
	public CountingInputStreamBody(InputStream in, String mimeType,
			long contentLength, TransferProgress listener) {
		super(in, mimeType);
		this.listener = listener;
		this.contentLength = contentLength;
	}

	public void writeWithProgress(OutputStream out) throws IOException {
		log("CounterInputStreamBody (%s) - writeTo %s", listener.tag, out);
		if (out == null) {
			throw new IllegalArgumentException("Output stream may not be null");
		}
		InputStream in = getCountingInputStream();
		try {
			// Copies in 4096-byte chunks with one progress report per read; if each read fills the
			// buffer, a 10000-byte body reports 4096, 8192, then 10000.
			byte[] tmp = new byte[4096];
			int l;
			while ((l = in.read(tmp)) != -1) {
				out.write(tmp, 0, l);
			}
			out.flush();
		} finally {
			// The counting wrapper is closed even if a write throws; out is flushed but left open
			// for the caller.
			in.close();
		}
	}

	public InputStream getCountingInputStream() {
		log("CounterInputStreamBody (%s) - getInputStream", listener.tag);
		InputStream base = super.getInputStream();
		InputStream count = new CountingInputStream(base, contentLength,
				listener);
		return count;
	}

	private void log(String pattern, Object... values) {
		HttpClientFactory.log(pattern, values);
	}
}

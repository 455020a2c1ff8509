/*
 * Wraps a stream, and after each read adds the bytes returned to a running total, which it passes
 * with the expected length to a TransferProgress listener. A depth counter stops nested reads
 * through the same wrapper from reporting twice. A listener that is cancelled is told to abort and
 * gets no update.
 */
package com.jalnetor.yura.commons.http.support;

import com.jalnetor.clouds.utils.http.TransferProgress;

import java.io.IOException;
import java.io.InputStream;

public class CountingInputStream extends InputStream {

	private final long contentLength;
	private final InputStream stream;
	private long bytesRead = 0;
	private TransferProgress listener;
	private int readDepth = 0;

	public CountingInputStream(InputStream stream, long contentLength,
			TransferProgress listener) {
		this.listener = listener;
		this.contentLength = contentLength;
		this.stream = stream;
	}

	@Override
	public int read(byte[] buffer) throws IOException {
		int r;
		readDepth++;
		r = stream.read(buffer);
		readDepth--;
		reportProgress(r);
		return r;
	}

	@Override
	public int read(byte[] buffer, int offset, int length) throws IOException {
		int r;
		readDepth++;
		r = stream.read(buffer, offset, length);
		readDepth--;
		reportProgress(r);
		return r;
	}

	@Override
	public int read() throws IOException {
		int r;
		readDepth++;
		r = stream.read();
		readDepth--;
		// A single-byte read counts as one byte unless it returned end of stream.
		reportProgress(r == -1 ? -1 : 1);
		return r;
	}

	private void reportProgress(int count) throws IOException {
		// Only the outermost read reports, so nested reads are not counted twice
		if (readDepth > 0) {
			return;
		}
		// Cancellation is checked before counting, so bytes from the read that sees it are never
		// added.
		if (listener.isCancelled()) {
			listener.abort();
			return;
		}
		if (count == -1) {
			return;
		}
		bytesRead += count;
		listener.onProgress(bytesRead, contentLength);
	}
}

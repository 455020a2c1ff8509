/*
 * Wraps a stream so that reads throw PausedException once the break flag stored for the calling
 * thread reports a break. The flag lives in a static ThreadLocal, so setBreakFlag must be called
 * on the thread that reads. It then applies to every stream of this kind read on that thread.
 */
package com.jalnetor.commons.io;

import com.jalnetor.commons.exceptions.PausedException;
import com.jalnetor.pub.commons.flags.BreakFlag;

import java.io.IOException;
import java.io.InputStream;

/**
 * Allows to set break flag in TLS. Stream will be cancelled if flag will return
 * true.
 */
public class TlsCancelableInputStream extends InputStream {

	private static ThreadLocal<BreakFlag> _tls = new ThreadLocal<BreakFlag>();
	private InputStream _stream;

	public TlsCancelableInputStream(InputStream aStream) {
		_stream = aStream;
	}

	public static void setBreakFlag(BreakFlag aFlag) {
		_tls.set(aFlag);
	}

	@Override
	public int read() throws IOException {
		// Checked before every byte; the inherited bulk reads go through read(), so they are
		// checked per byte too.
		if (isCancelled()) {
			throw new PausedException();
		}

		return _stream.read();
	}

	private boolean isCancelled() {
		BreakFlag breakFlag = _tls.get();

		if (breakFlag == null) {
			return false;
		}

		boolean cancelled = breakFlag.isBreak();
		if (cancelled) {
			return true;
		}
		return false;
	}

}

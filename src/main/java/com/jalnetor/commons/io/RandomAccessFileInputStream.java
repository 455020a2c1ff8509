/*
 * Exposes a window of a RandomAccessFile, given by an offset and a length, as an InputStream. Each
 * stream keeps its own position _pos inside the window. Every read seeks the shared file to offset
 * plus _pos while holding the file's lock, so several such streams can read one file in turn.
 * Skip, mark, reset and seek only move _pos.
 */
package com.jalnetor.commons.io;

import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

public class RandomAccessFileInputStream extends InputStream {
	/**
	 * The child window starts at the shared file's current pointer, not at the parent's _pos.
	 */
	public RandomAccessFileInputStream(RandomAccessFileInputStream aParent, long aLength) throws IOException {
		_raf = aParent._raf;
		_offset = _raf.getFilePointer();
		_length = aLength;
	}

	public RandomAccessFileInputStream(RandomAccessFile aFile, long offset, long aLength) {
		_raf = aFile;
		_offset = offset;
		_length = aLength;
	}

	public RandomAccessFileInputStream(RandomAccessFile aFile) throws IOException {
		this(aFile, 0, aFile.length());
	}

	private long _pos;
	private RandomAccessFile _raf;
	private long _length;
	private long _offset;

	@Override
	public int available() throws IOException {
		// Bytes left in the window; for example, length 100 at _pos 30 gives 70.
		return (int) (_length - _pos);
	}

	@Override
	public void close() throws IOException {
		// the underlying file is shared and stays open
	}

	@Override
	public int read() throws IOException {
		if (available() > 0) {
			synchronized (_raf) {
				seek();
				int v = _raf.read();
				if (v != -1) {
					++_pos;
				}
				return v;
			}
		}
		return -1;
	}

	@Override
	public int read(byte[] b, int off, int len) throws IOException {
		// Clamps the request to the window so a read never runs past its end; once the window is
		// used up, len becomes 0 and -1 is returned.
		len = Math.min(len, available());
		int v = -1;
		if (len != 0) {
			synchronized (_raf) {
				seek();
				v = _raf.read(b, off, len);
			}
		}
		if (v > 0) {
			_pos += v;
		}
		return v;
	}

	@Override
	public long skip(long byteCount) throws IOException {
		long l = Math.min( byteCount, available() );
		if ( l != 0 ) {
			_pos += l;
		}
		return l;
	}

	@Override
	public void mark(int readLimit) {
		_markedPos = _pos;
	}

	@Override
	public synchronized void reset() throws IOException {
		long pos = 0;
		// With no earlier mark, reset goes back to the start of the window.
		if (_markedPos != -1) {
			pos = _markedPos;
		}

		if (_pos != pos) {
			_pos = pos;
		}
	}

	@Override
	public boolean markSupported() {
		return true;
	}

	private long _markedPos = -1;

	public void seek(int aPos) throws IOException {
		if (aPos < 0) {
			throw new RuntimeException("Seek offset is less then 0: " + aPos);
		}
		// A position equal to the length is allowed and leaves the stream at its end.
		if (aPos > _length) {
			throw new RuntimeException("Seek offset is larger then length: " + aPos);
		}

		_pos = aPos;
	}

	private void seek() throws IOException {
		_raf.seek(_offset + _pos);
	}
}

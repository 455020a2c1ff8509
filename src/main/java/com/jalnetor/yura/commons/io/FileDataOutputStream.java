/*
 * FileOutputStream that writes length-prefixed strings, serializes one object per call, and can
 * close while reporting failure as false instead of throwing.
 */
package com.jalnetor.yura.commons.io;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;

public class FileDataOutputStream extends FileOutputStream {

	public FileDataOutputStream(String filename) throws FileNotFoundException {
		super(new File(filename));
	}

	public FileDataOutputStream(File file) throws FileNotFoundException {
		super(file);
	}

	public boolean closeSafely() {
		try {
			close();
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	// Format: (len1, len2, bytes).

	public void writeString(String s) throws IOException {
		// The limit counts encoded bytes, not characters.
		byte[] bytes = s.getBytes();
		int len = bytes.length;
		if (len > 0xffff)
			throw new RuntimeException("Max length: 65535");
		// write(int) keeps only the low eight bits, so the length is written low byte first: 300
		// becomes 0x2C, then 0x01.
		write(len);
		write(len >> 8);
		write(bytes);
	}

	public void writeObject2(Object object) throws IOException {
		new ObjectOutputStream(this).writeObject(object);
	}
}

/*
 * FileInputStream that reads strings written by FileDataOutputStream.writeString, reads one
 * serialized object per call, and can close while reporting failure as false instead of throwing.
 */
package com.jalnetor.yura.commons.io;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.StreamCorruptedException;

public class FileDataInputStream extends FileInputStream {

	public FileDataInputStream(String filename) throws FileNotFoundException {
		super(new File(filename));
	}

	public FileDataInputStream(File file) throws FileNotFoundException {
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

	public String readString() throws IOException {
		int len1 = read();
		int len2 = read();
		// The length is two bytes with the low byte first: bytes 0x2C then 0x01 give 44 + 256 =
		// 300.
		int len = len1 + (len2 << 8);
		// A zero length reads back as null, so an empty string that was written returns null.
		if (len == 0)
			return null;
		if (len > 0xffff)
			throw new RuntimeException("Too long string");
		byte[] buff = new byte[len];
		read(buff);
		return new String(buff);
	}

	public Object readObject2() throws StreamCorruptedException, IOException, ClassNotFoundException {
		return new ObjectInputStream(this).readObject();
	}
}

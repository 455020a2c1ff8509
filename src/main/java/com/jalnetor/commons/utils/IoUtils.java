/*
 * Byte-level helpers for streams and files. They read a whole stream or file into a String or byte
 * array, write text or bytes, copy streams through NIO channels with ChannelTools (optionally
 * reporting progress and honouring a BreakFlag), resume a partial copy by appending, and rename
 * files. Methods that open a file close it in a finally block, while streams passed in by the
 * caller are left open for the caller to close. writeString and writeUtf8File write UTF-8 and
 * readFile decodes UTF-8, but writeText and stringToStream use the platform default charset.
 */
package com.jalnetor.commons.utils;

import com.jalnetor.commons.Defaults;
import com.jalnetor.commons.exceptions.PausedException;
import com.jalnetor.commons.io.ChannelTools;
import com.jalnetor.commons.io.OnCopyProgress;
import com.jalnetor.pub.commons.flags.BreakFlag;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.nio.channels.Channels;
import java.nio.channels.ReadableByteChannel;
import java.nio.channels.WritableByteChannel;
import java.nio.charset.Charset;

public class IoUtils {

	public static String readString(InputStream iS, String charsetName)
			throws IOException {
		return readString(iS, Charset.forName(charsetName));
	}

	public static String readString(InputStream iS, Charset encoding)
			throws IOException {
		// All bytes are collected before decoding, so a multi-byte character split across two
		// 4096-byte reads still decodes correctly.
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		byte[] x = new byte[4096];
		int t;
		while ((t = iS.read(x)) != -1)
			b.write(x, 0, t);
		return new String(b.toByteArray(), encoding);
	}

	public static void writeUtf8File(String text, File file)
			throws IOException {
		OutputStream oS = new FileOutputStream(file);
		try {
			writeString(text, oS);
		} finally {
			oS.close();
		}
	}

	public static void writeString(String text, OutputStream oS)
			throws IOException {
		oS.write(text.getBytes("utf-8"));
	}

	public static String readFile(File file) throws IOException {
		InputStream iS = new FileInputStream(file);
		try {
			byte[] x = new byte[(int) file.length()];
			iS.read(x);
			return new String(x, "utf-8");
		} finally {
			iS.close();
		}
	}

	public static byte[] readBytes(InputStream iS, int length)
			throws IOException {
		// Reads until length bytes are filled or the stream ends. If the stream ends early the
		// tail stays zero, so asking for 10 bytes from a 6-byte stream returns 6 data bytes and
		// then 4 zeros, with no sign of the shortfall.
		byte[] b = new byte[length];
		int off = 0;
		int t;
		while (off < length && (t = iS.read(b, off, length - off)) != -1)
			off += t;
		return b;
	}

	public static void writeTextFile(String text, File file)
			throws IOException {
		OutputStream oS = new FileOutputStream(file);
		try {
			writeText(text, oS);
		} finally {
			oS.close();
		}
	}

	public static void writeText(String text, OutputStream oS)
			throws IOException {
		// The writer is flushed but not closed, so its bytes reach oS while oS stays open for the
		// caller.
		OutputStreamWriter w = new OutputStreamWriter(oS);
		w.write(text);
		w.flush();
	}

	public static void copyStreamToPath(InputStream iS, String localPath)
			throws IOException {
		OutputStream oS = new FileOutputStream(localPath);
		try {
			copyStream(iS, oS);
		} finally {
			oS.close();
		}
	}

	public static void copyStreamToFile(InputStream iS, File file)
			throws IOException {
		OutputStream oS = new FileOutputStream(file);
		try {
			copyStream(iS, oS);
		} finally {
			oS.close();
		}
	}

	public static void copyStreamToFileWithProgress(InputStream iS, File file,
			OnCopyProgress onCopyProgress, BreakFlag breakFlag)
			throws IOException, PausedException {
		OutputStream oS = new FileOutputStream(file);
		try {
			copyStream(iS, oS, onCopyProgress, breakFlag);
		} finally {
			oS.close();
		}
	}

	public static void copyStreamToFileAlt(InputStream iS, File file)
			throws IOException {
		OutputStream oS = new FileOutputStream(file);
		try {
			copyStream(iS, oS);
		} finally {
			oS.close();
		}
	}

	public static void resumeCopyToFile(InputStream iS, File file,
			OnCopyProgress onCopyProgress, BreakFlag breakFlag)
			throws IOException, PausedException {
		// Bytes already in the file are skipped in the input so the copy continues where it
		// stopped. skip may return 0 before the end of the stream, so one byte is read to tell a
		// stall from the end, and if that byte exists it counts as skipped. For example, a
		// 1000-byte file with skips of 600 and then 0 reads one byte and leaves 399 to skip.
		long toSkip = file.length();
		while (toSkip > 0) {
			long s = iS.skip(toSkip);
			if (s <= 0) {
				if (iS.read() == -1)
					break;
				s = 1;
			}
			toSkip -= s;
		}
		// Append mode keeps the existing bytes; if the input ended during skipping, nothing is
		// added.
		OutputStream oS = new FileOutputStream(file, true);
		try {
			copyStream(iS, oS, onCopyProgress, breakFlag);
		} finally {
			oS.close();
		}
	}

	public static void copyStream(InputStream iS, OutputStream oS,
			OnCopyProgress progress, BreakFlag breakFlag) throws IOException,
			PausedException {
		// Channels.newChannel adapts the streams so ChannelTools can copy between them; neither
		// stream is closed here.
		ReadableByteChannel from = Channels.newChannel(iS);
		WritableByteChannel to = Channels.newChannel(oS);
		ChannelTools.fastChannelCopy(from, to, progress, breakFlag);
	}

	public static void copyFileTo(File file, OutputStream oS)
			throws IOException {
		InputStream iS = openInputStream2(file);
		try {
			copyStream(iS, oS);
		} finally {
			iS.close();
		}
	}

	public static void copyFileTo(File file, OutputStream oS, BreakFlag breakFlag)
			throws IOException {
		InputStream iS = openInputStream2(file);
		try {
			// Progress is reported to the shared Defaults.copyProgress callback.
			copyStream(iS, oS, Defaults.copyProgress, breakFlag);
		} finally {
			iS.close();
		}
	}

	public static void copyStream(InputStream iS, OutputStream oS)
			throws IOException {
		ReadableByteChannel from = Channels.newChannel(iS);
		WritableByteChannel to = Channels.newChannel(oS);
		ChannelTools.fastChannelCopy(from, to);
	}

	public static byte[] readFileBytesAt(String path) throws IOException {
		File file = CommonUtils.toFile(path);
		return readFileBytes(file);
	}

	public static byte[] readFileBytes(File file) throws IOException {
		InputStream iS = new FileInputStream(file);
		try {
			byte[] b = new byte[(int) file.length()];
			iS.read(b);
			return b;
		} finally {
			iS.close();
		}
	}

	public static void writeBytesToPath(byte[] bytes, String localPath)
			throws IOException {
		InputStream iS = new ByteArrayInputStream(bytes);
		try {
			copyStreamToPath(iS, localPath);
		} finally {
			iS.close();
		}
	}

	public static void writeBytes(byte[] bytes, File file) throws IOException {
		InputStream iS = new ByteArrayInputStream(bytes);
		try {
			copyStreamToFile(iS, file);
		} finally {
			iS.close();
		}
	}

	public static void copyFile(File srcFile, File destFile) throws IOException {
		FileInputStream iS = new FileInputStream(srcFile);
		try {
			// The output is opened inside the input's try block, so the input is closed even if
			// the destination can't be created.
			FileOutputStream oS = new FileOutputStream(destFile);
			try {
				copyStream(iS, oS);
			} finally {
				oS.close();
			}
		} finally {
			iS.close();
		}
	}

	public static void moveFile(File srcFile, File destFile) throws IOException {
		renameFile(srcFile, destFile);
	}

	public static void renameFile(File srcFile, File destFile)
			throws IOException {
		// An existing destination is deleted first. File.delete and File.renameTo report failure
		// only by returning false, so each false result is turned into an IOException naming the
		// paths.
		if (destFile.exists())
			if (!destFile.delete())
				throw new IOException(String.format("Can't delete '%s'",
						destFile.getPath()));
		if (!srcFile.renameTo(destFile))
			throw new IOException(String.format("Can't move '%s' to '%s'",
					srcFile.getPath(), destFile.getPath()));
	}

	private static InputStream openInputStream2(File file)
			throws FileNotFoundException {
		return new BufferedInputStream(new FileInputStream(file));
	}

	public static void writeBytes(byte[] bytes, OutputStream oS)
			throws IOException {
		oS.write(bytes);
	}

	public static OutputStream openOutputStream(File file)
			throws FileNotFoundException {
		return new BufferedOutputStream(new FileOutputStream(file));
	}

	public static InputStream openInputStream(File file)
			throws FileNotFoundException {
		return new BufferedInputStream(new FileInputStream(file));
	}

	public static InputStream openRawInputStream(File file)
			throws FileNotFoundException {
		return new FileInputStream(file);
	}

	public static InputStream stringToStream(String s) {
		// Uses the platform default charset, unlike writeString.
		byte[] bytes = s.getBytes();
		return new ByteArrayInputStream(bytes);
	}

	public static InputStream bytesToStream(byte[] bytes) {
		return new ByteArrayInputStream(bytes);
	}

	public static ByteArrayOutputStream newByteArrayOutputStream() {
		return new ByteArrayOutputStream();
	}

	// /x -> /x/a/b/c; /x/a/b/c -> a/b/c
	public static String relativePath(File parent, File child) {
		try {
			String $ = fileSeparator();// '/'
			// Canonical paths resolve links and .. parts. The trailing separator stops a sibling
			// such as /xa from counting as inside /x, and it makes a child equal to the parent
			// throw.
			String parentPath = parent.getCanonicalPath() + $;
			String childPath = child.getCanonicalPath();
			if (!childPath.startsWith(parentPath))
				throw new RuntimeException(String.format(
						"Unexepcted. %s does not start with %s", childPath,
						parentPath));
			String relativePath = childPath.replace(parentPath, "");
			return relativePath;
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	public static String fileSeparator() {
		return System.getProperty("file.separator");
	}

	public static OutputStream openAppendStream(File file)
			throws FileNotFoundException {
		// Opens the file for appending; the buffer must be flushed or the stream closed before the
		// last bytes reach the file.
		return new BufferedOutputStream(new FileOutputStream(file, true));
	}

}

package com.jalnetor.yura.commons.io;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import com.jalnetor.commons.diagnostic.Track;
import com.jalnetor.commons.utils.IoUtils;

/** Stream and file helpers on {@link IoUtils}: the close and delete calls never throw. */
public class StreamUtils {

	private static final Charset UTF8 = Charset.forName("UTF-8");

	public static void closeQuietly(Closeable c) {
		if (c == null)
			return;
		try {
			c.close();
		} catch (IOException e) {
			Track.it(e);
		}
	}

	public static void CloseQuietly(Closeable c) {
		closeQuietly(c);
	}

	public static void close(Closeable c) {
		closeQuietly(c);
	}

	public static void closeInput(InputStream in) {
		closeQuietly(in);
	}

	public static void closeOutput(OutputStream out) {
		closeQuietly(out);
	}

	public static boolean delete(File file) {
		return file != null && file.delete();
	}

	public static boolean deleteFile(File file) {
		return delete(file);
	}

	public static boolean deleteQuietly(File file) {
		try {
			return delete(file);
		} catch (SecurityException e) {
			Track.it(e);
			return false;
		}
	}

	/** Deletes the file or the folder with all it holds. */
	public static boolean deleteRecursively(File file) {
		File[] children = file.listFiles();
		if (children != null)
			for (File child : children)
				deleteRecursively(child);
		return file.delete();
	}

	public static void ensureParentDirs(String path) {
		File parent = new File(path).getParentFile();
		if (parent != null)
			parent.mkdirs();
	}

	public static void ensureParentDirs(File file) {
		ensureParentDirs(file.getPath());
	}

	/** Makes the file's folder and removes an older file of that name. */
	public static void prepareFile(File file) {
		ensureParentDirs(file.getPath());
		file.delete();
	}

	/** The files and folders under the folder, at every depth. */
	public static File[] listFiles(File dir, boolean recursive) {
		List<File> result = new ArrayList<File>();
		collect(dir, recursive, result);
		return result.toArray(new File[result.size()]);
	}

	private static void collect(File dir, boolean recursive, List<File> result) {
		File[] files = dir.listFiles();
		if (files == null)
			return;
		for (File file : files) {
			result.add(file);
			if (recursive && file.isDirectory())
				collect(file, true, result);
		}
	}

	/** Поток прямо в файл (FileCopier берёт у него канал). */
	public static FileOutputStream openOutputStream(File file) throws FileNotFoundException {
		return new FileOutputStream(file);
	}

	public static Writer openWriter(File file) throws FileNotFoundException {
		return new OutputStreamWriter(openOutputStream(file), UTF8);
	}

	public static InputStream toInputStream(byte[] bytes) {
		return new ByteArrayInputStream(bytes);
	}

	public static byte[] readBytes(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		IoUtils.copyStream(in, out);
		return out.toByteArray();
	}

	public static byte[] readFile(String path) throws IOException {
		return IoUtils.readFileBytesAt(path);
	}

	public static String readText(File file) throws IOException {
		return IoUtils.readFile(file);
	}

	/** The JSON object kept in the file, or null when there is none. */
	public static JSONObject readJson(File file) {
		if (!file.isFile())
			return null;
		try {
			return new JSONObject(readText(file));
		} catch (IOException e) {
			Track.it(e);
		} catch (JSONException e) {
			Track.it(e);
		}
		return null;
	}

	public static void copyToFile(InputStream in, String path) throws IOException {
		ensureParentDirs(path);
		IoUtils.copyStreamToPath(in, path);
	}

	public static void copyToFile(InputStream in, File file) throws IOException {
		copyToFile(in, file.getPath());
	}

	/** Saves a downloaded stream; false when it can't be written. */
	public static boolean saveToFile(String url, InputStream content, File file) throws IOException {
		prepareFile(file);
		IoUtils.copyStreamToFile(content, file);
		return file.isFile();
	}

	public static boolean renameFile(File from, File to) {
		try {
			IoUtils.renameFile(from, to);
			return true;
		} catch (IOException e) {
			Track.it(e);
			return false;
		}
	}

	public static void writeText(String text, File file) throws IOException {
		IoUtils.writeUtf8File(text, file);
	}

	/** A cache write: a failure is logged, not thrown. */
	public static void writeString(String text, File file) {
		try {
			writeText(text, file);
		} catch (IOException e) {
			Track.it(e);
		}
	}

	public static void writeToFile(String text, File file) throws IOException {
		writeText(text, file);
	}

	public static void writeToFile(byte[] bytes, File file) throws IOException {
		IoUtils.writeBytes(bytes, file);
	}
}

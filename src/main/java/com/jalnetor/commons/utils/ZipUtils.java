/*
 * Writes a file or directory tree into a zip file, recursing through directories so each regular
 * file becomes one entry named by its path relative to the root. Directories get no entries of
 * their own, so empty ones are left out.
 */
package com.jalnetor.commons.utils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ZipUtils {
	public static void zip(File aRoot, File aZipTarget) throws IOException {
		ZipOutputStream out = openZipStream(aZipTarget);

		// The stream is closed in finally, so the target file is released even if a file fails to
		// copy.
		try {
			addFileToZip(out, aRoot, aRoot);
		} finally {
			out.close();
		}
	}

	private static void addFileToZip(ZipOutputStream aOut, File aRoot, File aFile) throws IOException {
		if (aFile.isDirectory()) {
			java.util.List<File> l = CommonUtils.listFiles(aFile);

			for (File e : l)
				addFileToZip(aOut, aRoot, e);
		} else {
			String entryName = entryName(aRoot, aFile);
			writeEntry(aOut, entryName, aFile);
		}
	}

	private static void writeEntry(ZipOutputStream out, String aEntryName, File aFile) throws IOException {
		ZipEntry entry = new ZipEntry(aEntryName);
		out.putNextEntry(entry);

		IoUtils.copyFileTo(aFile, out);
		out.closeEntry();
	}

	private static String entryName(File aRoot, File aFile) {
		return IoUtils.relativePath(aRoot, aFile);
	}

	private static ZipOutputStream openZipStream(File aFile) throws FileNotFoundException {
		OutputStream tmp = IoUtils.openOutputStream(aFile);
		return new ZipOutputStream(tmp);
	}
}

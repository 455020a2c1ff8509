/*
 * File helpers for the browser. createDirectory, deleteFile and renameFile first try
 * DocumentStorage on SDK levels above 19 and fall back to java.io.File only when it reports false.
 * A null file or an empty new name returns false. The class also keeps persistent URI grants, does
 * UTF-8 URL coding, looks up MIME types and closes streams quietly.
 */
package com.jalnetor.filebrowser.utils;

import android.annotation.TargetApi;
import android.content.Intent;
import android.net.Uri;

import com.jalnetor.commons.diagnostic.Track;
import com.jalnetor.commons.utils.AppVersion;
import com.jalnetor.commons.utils.CommonUtils;
import com.jalnetor.filebrowser.entity.SelectExternalStoragePathExpectedException;
import com.jalnetor.filebrowser.storage.DocumentStorage;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

public class FileUtils {

	@TargetApi(19)
	public static void takePersistableUri(Uri uri) {
		Track.me("Dev", "takePersistableUriPermission = %s", uri);
		try {
			// "Persists" the Uri, allowing us to open it again after a device reboot.
			int rights = Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION;
			CommonUtils.getContentResolver2().takePersistableUriPermission(uri, rights);
		} catch (SecurityException e) {
			Track.it(e);
			throw new SelectExternalStoragePathExpectedException(uri.getPath());
		}
	}

	public static boolean createDirectory(File file) throws SelectExternalStoragePathExpectedException {
		if (file == null)
			return false;
		// The test is strictly greater than 19, so API 19 itself goes straight to mkdirs; mkdirs
		// also returns false when the directory already exists.
		if (AppVersion.getSdkVersion() > 19) {
			if (new DocumentStorage().ensureDirectory(file))
				return true;
		}
		return file.mkdirs();
	}

	public static boolean deleteFile(File file) throws SelectExternalStoragePathExpectedException {
		if (file == null)
			return false;
		if (AppVersion.getSdkVersion() > 19) {
			if (new DocumentStorage().deleteFile(file))
				return true;
		}
		// Anything that is not a plain file, including a path that does not exist, goes to
		// deleteRecursively, which then returns false from its final delete.
		if (file.isFile())
			return file.delete();
		else
			return deleteRecursively(file);
	}

	public static boolean deleteRecursively(File file) {
		if (file == null) {
			return false;
		}
		if (file.exists()) {
			File[] files = file.listFiles();
			// listFiles returns null for non-directories and on I/O errors; the empty array lets
			// the loop fall through to the final delete.
			if (files == null) {
				files = new File[0];
			}
			// Child results are ignored. A child left behind makes the final delete of the
			// directory fail, so only that last call decides the return value.
			for (File child : files) {
				if (child.isDirectory()) {
					deleteRecursively(child);
				} else {
					child.delete();
				}
			}
		}
		return file.delete();
	}

	public static boolean renameFile(File file, String toFileName) {
		if (file == null)
			return false;
		if (CommonUtils.isEmptyString(toFileName))
			return false;
		if (AppVersion.getSdkVersion() > 19) {
			if (new DocumentStorage().renameFile(file, toFileName))
				return true;
		}
		File parentFile = file.getParentFile();
		// With no parent, the new name is a relative path, resolved against the working directory.
		File newFile = parentFile == null ? new File(toFileName) : new File(parentFile, toFileName);
		return file.renameTo(newFile);
	}

	public static String getMimeType(String fileName) {
		return com.jalnetor.yura.commons.io.FileUtils.mimeTypeOfName(fileName);
	}

	public static String urlEncode(String text) {
		try {
			// null passes through as null. The encoding is form style, so a space becomes '+'.
			return text == null ? null : URLEncoder.encode(text, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException(e);
		}
	}

	public static String urlDecode(String text) {
		try {
			return text == null ? null : URLDecoder.decode(text, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException(e);
		}
	}

	public static void closeQuietly(InputStream selectedFileInputStream) {
		try {
			if (selectedFileInputStream != null)
				selectedFileInputStream.close();
		} catch (IOException x) {
			// Close failures are tracked, not rethrown.
			Track.it(x);
		}
	}

}

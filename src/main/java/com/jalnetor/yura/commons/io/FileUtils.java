/*
 * Static helpers for paths, file names, sizes and MIME types, built on FileNames. Most of them
 * accept null or empty input and return it unchanged or as null. The separator helpers add or
 * remove one File.separator at either end of a path, and the extension helpers split at the last
 * dot. MIME lookup tries Android's MimeTypeMap with the extension in three letter cases, then
 * falls back to MimeTypeRegistry. openFile uses that lookup to launch an ACTION_VIEW intent.
 */
package com.jalnetor.yura.commons.io;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.webkit.MimeTypeMap;

import com.jalnetor.activity.MyActivity;
import com.jalnetor.commons.diagnostic.Track;
import com.jalnetor.commons.utils.FileNames;
import com.jalnetor.commons.utils.IoUtils;
import com.jalnetor.pub.commons.utils.StringUtils;
import com.jalnetor.yura.commons.helpers.CoreUtils;
import com.jalnetor.yura.commons.text2.MimeTypeRegistry;
import com.jalnetor.yura.commons.text3.TextUtils2;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

public class FileUtils extends FileNames {

	public static String stripTrailingSeparator(String path) {
		if (CoreUtils.isNullOrEmpty(path))
			return path;
		if (!path.endsWith(File.separator))
			return path;
		// Only one separator is removed: with "/" as the separator, "a/b//" becomes "a/b/".
		return path.substring(0, path.length() - File.separator.length());
	}

	public static String appendSeparator(String s) {
		if (CoreUtils.isNullOrEmpty(s))
			return s;
		if (s.endsWith(File.separator))
			return s;
		return s + File.separator;
	}

	public static String stripLeadingSeparator(String path) {
		if (CoreUtils.isNullOrEmpty(path))
			return path;
		if (!path.startsWith(File.separator))
			return path;
		return path.substring(1);
	}

	public static String prependSeparator(String s) {
		if (CoreUtils.isNullOrEmpty(s))
			return s;
		if (s.startsWith(File.separator))
			return s;
		return File.separator + s;
	}

	public static File getCanonicalPathOrNull(File file) {
		if (file == null)
			return null;
		// The result has the same path string as the input; the path is not resolved.
		return new File(file.getPath());
	}

	public static File renameKeepingExtension(File file, String newName) {
		// Whatever getDotExtension returns is appended unchanged, and the file stays in the same
		// parent directory.
		String ext = getDotExtension(file);
		newName += ext;
		return new File(file.getParentFile(), newName);
	}

	public static File resolveIn(File file, File dir) {
		String filename = file.getName();
		return new File(dir, filename);
	}

	public static File changeExtension(File file, String newExt) {
		String fileName = getBaseName(file);
		// newExt is given without a dot because one is added here; a null newExt leaves the base
		// name with no extension.
		if (newExt != null)
			fileName += "." + newExt;
		File parent = file.getParentFile();
		File result = new File(parent, fileName);
		return result;
	}

	public static File[] listFilesByExtension(File dir, String extension) {
		if (TextUtils2.isNullOrEmpty(extension))
			throw new IllegalStateException("Extension can't be blank string");
		// Adding the dot makes "txt" match names ending in ".txt" but not a name such as "mytxt".
		extension = "." + extension;
		File[] result = null;
		if (dir != null)
			result = dir.listFiles(new ExtensionFilter(extension));
		// dir is null or listFiles failed; an empty array is returned so callers can iterate
		// without a null check.
		if (result == null)
			result = new File[0];
		return result;
	}

	/** Копирует файл, создавая папку назначения, если её ещё нет. */
	public static void copyFile(File src, File dst) throws IOException {
		StreamUtils.ensureParentDirs(dst.getPath());
		IoUtils.copyFile(src, dst);
	}

	/** Удаляет файл, если может; false, если не вышло. */
	public static boolean tryDeleteFile(File file) {
		return StreamUtils.deleteQuietly(file);
	}

	public static String pathOf(File file) {
		return file == null ? null : file.getPath();
	}

	public static boolean pathExists(String s) {
		if (s == null)
			return false;
		return fileExists(new File(s));
	}

	public static boolean fileExists(File path) {
		if (path == null)
			return false;
		return path.exists();
	}

	public static boolean isExistingDirectory(File path) {
		// path must not be null, unlike in fileExists.
		return path.isDirectory() && path.exists();
	}

	public static boolean isNonEmptyFile(File file) {
		// fileExists rejects null first, so the later calls never run on a null file.
		return fileExists(file) && file.isFile() && file.length() > 0;
	}

	public static File randomChildOf(File parent) {
		// Only a File object with a random UUID name is made; nothing is created on disk.
		String name = UUID.randomUUID().toString();
		return new File(parent, name);
	}

	public static String appendExtension(String baseName, String extension) {
		if (CoreUtils.isNullOrEmpty(extension))
			return baseName;
		return baseName + "." + extension;
	}

	public static String stripExtension(String fileName) {
		if (fileName == null)
			return null;
		// The last dot is used: "archive.tar.gz" gives "archive.tar", and ".bashrc" gives an empty
		// string.
		int index = fileName.lastIndexOf(".");
		if (index != -1)
			fileName = fileName.substring(0, index);
		return fileName;
	}

	public static final String fileNameOf(File file) {
		if (file == null)
			return null;
		return file.getName();
	}

	public static final String fileNameOf(String path) {
		if (path == null)
			return null;
		return fileNameOf(new File(path));
	}

	public static final String baseNameOf(String path) {
		if (path == null)
			return null;
		String name = fileNameOf(path);

		// Only the final name is searched, so a dot in a directory name does not count: "/a.b/c"
		// gives "c".
		int index = name.lastIndexOf(".");
		if (index != -1)
			name = name.substring(0, index);
		return name;
	}

	public static final String parentPathOf(String path) {
		if (StringUtils.isNullOrEmpty(path))
			return null;
		File me = new File(path);
		return me.getParent();
	}

	/**
	 * Thresholds run from largest to smallest, and each one pairs by index with UNIT_NAMES.
	 */
	private static long[] UNIT_SIZES = new long[] {
	1024 * 1024 * 1024, // GB
			1024 * 1024, // MB
			1024, // KB
			0, // bytes
	};
	private static String[] UNIT_NAMES = new String[] {
	"GB",
			"MB",
			"KB",
			"B",
	};

	public static final String formatSize(long size) {
		// Values below 1 KB, including negative ones, print as whole bytes: 512 gives "512 B".
		if (size < UNIT_SIZES[2]) {
			return String.format("%d %s", size, UNIT_NAMES[3]);
		}
		for (int i = 0; i < UNIT_SIZES.length; i++) {
			if (size >= UNIT_SIZES[i]) {
				// The first threshold the size reaches picks the unit: 1536 / 1024 = 1.5 gives
				// "1.50 KB". The decimal separator follows the default locale.
				return String.format("%.2f %s", size / (float) UNIT_SIZES[i], UNIT_NAMES[i]);
			}
		}
		// This is not reached, because any size of 1024 or more matches the KB entry.
		return null;
	}

	public static final String mimeTypeOf(File file) {
		String filename = file.getName();
		return mimeTypeOfName(filename);
	}

	public static final String mimeTypeOfName(String filename) {
		String extension = getExtension(filename);
		return mimeTypeForExtension(extension);
	}

	public static final String mimeTypeForExtension(String extension) {
		if (extension == null)
			return null;
		String type = null;
		MimeTypeMap map = MimeTypeMap.getSingleton();
		// The exact case is tried first, then lower case, then upper case, and the registry last.
		type = map.getMimeTypeFromExtension(extension);
		if (type == null)
			type = map.getMimeTypeFromExtension(extension.toLowerCase());
		if (type == null)
			type = map.getMimeTypeFromExtension(extension.toUpperCase());
		if (type == null)
			type = MimeTypeRegistry.getInstance().findByExtension(extension);
		return type;
	}

	public static final boolean openFile(MyActivity activity, File file) {
		Intent intent = new Intent(android.content.Intent.ACTION_VIEW);

		String fileName = file.getName();

		String extension = getExtension(fileName);
		// mimeType may be null, and the intent then carries the file URI with no type.
		String mimeType = mimeTypeForExtension(extension);
		String path = file.getPath();
		File file2 = new File(path);
		intent.setDataAndType(Uri.fromFile(file2), mimeType);

		try {
			activity.startActivity(intent);
			return true;
		} catch (Exception e) {
			// Any failure to start an activity, such as no app handling the intent, is logged and
			// reported as false.
			Track.it(e);
		}
		return false;
	}

	public static final void openFile(MyActivity activity, String path) {
		File file = new File(path);
		openFile(activity, file);
	}

	public static File externalStorageFile(String filePath) {
		File sd = Environment.getExternalStorageDirectory();
		// filePath is resolved relative to the external storage root.
		File file = new File(sd, filePath);
		return file;
	}
}

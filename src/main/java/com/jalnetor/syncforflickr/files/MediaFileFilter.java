/*
 * Decides which directory entries count as uploadable media. accept runs its checks in order and
 * rejects on the first that fails: the entry must be a regular file, be non-empty and have a name
 * that is neither empty nor the .nomedia marker. Last, isVideoFile must not find its extension in
 * VIDEO_EXTENSIONS.
 */
package com.jalnetor.syncforflickr.files;

import com.jalnetor.yura.commons.helpers.CoreUtils;
import com.jalnetor.yura.commons.io.FileUtils;

import java.io.File;
import java.io.FileFilter;
import java.util.List;

public class MediaFileFilter implements FileFilter {

	private static final List<String> VIDEO_EXTENSIONS = CoreUtils.asListCopy(new String[] { "3gp", "3g2", "dl",
			"dif", "dv", "fli", "mpeg", "mpg", "mpe", "mp4", "VOB", "qt", "mov", "mxu", "lsf", "lsx", "mng", "asf",
			"asx", "wm", "wmv", "wmx", "wvx", "avi", "movie" });

	@Override
	public boolean accept(File pathname) {
		// Make sure we are accepting only files.
		if (!pathname.isFile())
			return false;

		// Skip empty files.
		long size = pathname.length();
		if (size == 0)
			return false;

		String fileName = pathname.getName();

		if (CoreUtils.isEmpty(fileName)) {
			return false;
		}

		// Skip ".nomedia" marker files.
		if (CoreUtils.areEqual(fileName, ".nomedia")) {
			return false;
		}

		// Videos are not accepted.
		if (isVideoFile(fileName)) {
			return false;
		}

		return true;
	}

	private boolean isVideoFile(String fileName) {
		String extension = FileUtils.getExtension(fileName);
		// A name with no extension is never treated as a video.
		if (CoreUtils.isEmpty(extension)) {
			return false;
		}
		// Lowercasing before the lookup lets "MP4" and "mp4" match the same list entry.
		extension = CoreUtils.toLowerCase2(extension);
		return VIDEO_EXTENSIONS.contains(extension);
	}

}

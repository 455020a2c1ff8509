/*
 * Creates uniquely named files under a tmp folder in the app's files directory, and can remove
 * that whole folder.
 */
package com.jalnetor.commons.dialogs;

import android.content.Context;

import com.jalnetor.commons.services.ContextHolder;
import com.jalnetor.commons.utils.CommonUtils;

import java.io.File;

public class TempFiles {
	private static File tempDir;

	public static File createTempFile() {
		// A random UUID name keeps files apart. Parent directories are ensured because the folder
		// may be missing, for example after clearTempDir.
		File file = new File(getTempDir(), CommonUtils.randomUuid());
		CommonUtils.ensureParentDirs(file);
		return file;
	}

	private static File getTempDir() {
		// The path is built on first use and reused after that.
		if (tempDir == null)
			tempDir = new File(getAppContext().getFilesDir(), "tmp");
		return tempDir;
	}

	public static void clearTempDir() {
		File dir = getTempDir();
		CommonUtils.removeDirectory(dir);
	}

	private static Context getAppContext() {
		return ContextHolder.get(Context.class);
	}
}

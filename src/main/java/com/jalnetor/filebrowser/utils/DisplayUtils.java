package com.jalnetor.filebrowser.utils;

import android.content.res.Configuration;
import android.os.Environment;
import android.util.DisplayMetrics;

import com.jalnetor.commons.utils.CommonUtils;
import com.jalnetor.filebrowser.preference.AppPreferences;

import java.io.File;

public class DisplayUtils {

	/** Узкий экран: строка без даты и времени. */
	public static final int MODE_COMPACT = 1;
	public static final int MODE_FULL = 2;

	public static int getDisplayMode() {
		return detectDisplayMode();
	}

	public static int detectDisplayMode() {
		Configuration c = CommonUtils.getAppContext().getResources().getConfiguration();
		return c.screenWidthDp < 400 ? MODE_COMPACT : MODE_FULL;
	}

	public static DisplayMetrics getDisplayMetrics() {
		return CommonUtils.getAppContext().getResources().getDisplayMetrics();
	}

	public static int getDensityDpi() {
		return getDisplayMetrics().densityDpi;
	}

	/** Корень общей памяти устройства. */
	public static File getStorageRoot() {
		return Environment.getExternalStorageDirectory();
	}

	/** Папка "память устройства" из настроек, иначе корень общей памяти. */
	public static File getInternalStorageRoot() {
		String folder = AppPreferences.getInstance().getInternalMemoryFolder();
		return folder == null ? getStorageRoot() : new File(folder);
	}
}

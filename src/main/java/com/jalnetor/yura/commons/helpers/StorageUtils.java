package com.jalnetor.yura.commons.helpers;

import android.os.Environment;

import com.jalnetor.yura.commons.io.FileUtils;

import java.io.File;

/** Папки на внешнем носителе. StorageHelper — его же имя. */
public class StorageUtils {

	/** Корень внешнего носителя. */
	public static File getRootDir() {
		return Environment.getExternalStorageDirectory();
	}

	/** Папка приложения в корне носителя (имя — пакет приложения); создаётся при надобности. */
	public static File getDefaultDir() {
		File dir = FileUtils.externalStorageFile(AppInfo.getPackageName3());
		dir.mkdirs();
		return dir;
	}
}

package com.jalnetor.commons.storage;

import android.content.Context;

import com.jalnetor.commons.utils.CommonUtils;

import java.io.File;

/** Папки приложения. StorageDirectories — его же имя. */
public class StorageDirectory {

	/** Внутренняя папка приложения: база данных и служебные файлы. */
	public String getPath() {
		return getContext().getFilesDir().getPath();
	}

	/** Папка приложения на внешнем носителе (служебные дампы); без носителя — внутренняя. */
	public File getRootDir() {
		File dir = getContext().getExternalFilesDir(null);
		return dir != null ? dir : getContext().getFilesDir();
	}

	protected Context getContext() {
		return CommonUtils.getAppContext();
	}
}

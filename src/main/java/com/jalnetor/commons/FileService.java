package com.jalnetor.commons;

import java.io.File;

/** Удаление файлов и папок (служба; CommonUtils.removeFile / removeDirectory). */
public class FileService {

	public boolean removeFile(File file) {
		return file.delete();
	}

	/** Удаляет папку со всем содержимым. */
	public boolean removeDirectory(File dir) {
		File[] children = dir.listFiles();
		if (children != null) {
			for (File child : children) {
				if (child.isDirectory())
					removeDirectory(child);
				else
					child.delete();
			}
		}
		return dir.delete();
	}
}

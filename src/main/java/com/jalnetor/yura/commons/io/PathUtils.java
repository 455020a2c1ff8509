package com.jalnetor.yura.commons.io;

/** = {@link FileUtils}: части путей и имён файлов. */
public class PathUtils extends FileUtils {

	/** Имя файла без недопустимых в нём символов (= escapeFileName). */
	public static String escapeName(String name) {
		return escapeFileName(name);
	}
}

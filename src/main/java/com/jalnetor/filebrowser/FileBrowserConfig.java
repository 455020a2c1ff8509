package com.jalnetor.filebrowser;

public class FileBrowserConfig {

	/** Проверять доступ к корням карты памяти (выбор корня SD через SAF) при входе в них. */
	public static boolean useStorageRoots = true;
}

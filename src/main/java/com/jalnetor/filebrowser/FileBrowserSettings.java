package com.jalnetor.filebrowser;

public class FileBrowserSettings {

	/** Меню переключения между памятью устройства и картой памяти. */
	public static boolean allowStorageSwitch = true;
}

package com.jalnetor.filebrowser.core;

import com.jalnetor.filebrowser.files.FileTypeResolver;
import com.jalnetor.filebrowser.filesystem.FileSystemObserver;

/** Общие для всех экранов браузера объекты. */
public class FileBrowserHub {
	public static FileTypeResolver typeResolver = new FileTypeResolver();
	public static FileSystemObserver observer;
}

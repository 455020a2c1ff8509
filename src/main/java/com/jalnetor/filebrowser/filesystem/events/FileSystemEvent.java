package com.jalnetor.filebrowser.filesystem.events;

import java.io.File;

/** Изменение в файлах: файл (или его эскиз) изменился. */
public class FileSystemEvent {
	public final File file;

	public FileSystemEvent(File file) {
		this.file = file;
	}

	public FileSystemEvent() {
		this(null);
	}
}

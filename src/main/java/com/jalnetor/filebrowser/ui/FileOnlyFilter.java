package com.jalnetor.filebrowser.ui;

import java.io.File;
import java.io.FileFilter;

/**
 * File filter accepting only regular files; directories are rejected and the owner is unused.
 */
class FileOnlyFilter implements FileFilter {

	final FileLister owner;

	FileOnlyFilter(FileLister owner) {
		this.owner = owner;
	}

	@Override
	public boolean accept(File file) {
		return file.isFile();
	}
}

/*
 * File filter accepting only directories; accept looks at the file alone, not the owner.
 */
package com.jalnetor.filebrowser.ui;

import java.io.File;
import java.io.FileFilter;

class DirectoryFilter implements FileFilter {

	final FileLister owner;

	DirectoryFilter(FileLister owner) {
		this.owner = owner;
	}

	@Override
	public boolean accept(File file) {
		return file.isDirectory();
	}
}

package com.jalnetor.filebrowser.util;

import java.io.File;
import java.util.Comparator;

/**
 * Puts folders before files; entries of the same kind are ordered by name, ignoring case.
 */
class FileNameComparator implements Comparator {

	@Override
	public int compare(Object oo1, Object oo2) {
		File f1 = (File) oo1;
		File f2 = (File) oo2;
		return compareFiles(f1, f2);
	}

	public int compareFiles(File file1, File file2) {
		boolean f1 = file1.isDirectory();
		boolean f2 = file2.isDirectory();

		// Returns 1 so a file sorts after a folder; the final -1 puts a folder before a file.
		if (f2 && !f1) {
			return 1;
		}
		if (f1 == f2) {
			String name1 = file1.getName();
			String name2 = file2.getName();
			return FileListUtils.compareNamesIgnoreCase(name1, name2);
		}
		return -1;
	}
}

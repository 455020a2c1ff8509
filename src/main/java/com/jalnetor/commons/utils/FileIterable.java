/*
 * Lets a directory tree be used in a for-each loop: each call to iterator starts a new
 * FileIterator over the same root and filter.
 */
package com.jalnetor.commons.utils;

import com.jalnetor.commons.FileIterator;

import java.io.File;
import java.io.FileFilter;
import java.util.Iterator;

class FileIterable implements Iterable<File> {
	private final File root;
	private final FileFilter fileFilter;

	FileIterable(final File root, final FileFilter aFileFilter) {
		this.root = root;
		fileFilter = aFileFilter;
	}

	@Override
	public Iterator<File> iterator() {
		return new FileIterator(root, fileFilter);
	}
}

/*
 * Filename filter that accepts a name only when CoreUtils.endsWithSafe reports it ends with the
 * suffix given at construction.
 */
package com.jalnetor.yura.commons.io;

import com.jalnetor.yura.commons.helpers.CoreUtils;

import java.io.File;
import java.io.FilenameFilter;

class ExtensionFilter implements FilenameFilter {

	private final String extension;

	ExtensionFilter(String extension) {
		this.extension = extension;
	}

	@Override
	public boolean accept(File dir, String filename) {
		return CoreUtils.endsWithSafe(filename, extension);
	}
}

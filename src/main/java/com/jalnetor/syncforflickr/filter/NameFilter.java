/*
 * Accepts a file when its name starts with the stored name, through CoreUtils.startsWithSafe; the
 * directory argument is not consulted.
 */
package com.jalnetor.syncforflickr.filter;

import com.jalnetor.yura.commons.helpers.CoreUtils;

import java.io.File;
import java.io.FilenameFilter;

class NameFilter implements FilenameFilter {

	final FilterSource	outer;
	private final String	name;

	NameFilter(FilterSource outer, String name) {
		this.outer = outer;
		this.name = name;
	}

	@Override
	public boolean accept(File dir, String filename) {
		return CoreUtils.startsWithSafe(filename, name);
	}

}

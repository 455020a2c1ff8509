/*
 * Converts a File to its absolute path string, for mapping collections of files.
 */
package com.jalnetor.commons.utils;

import com.elmelia.Converter;

import java.io.File;

class AbsolutePathFunction implements Converter<File, String> {
	@Override
	public String convert(File file) {
		return file.getAbsolutePath();
	}
}

/*
 * Converts a File to its length in bytes; File.length gives 0 for a missing file.
 */
package com.jalnetor.commons.utils;

import com.elmelia.Converter;

import java.io.File;

class LengthFunction implements Converter<File, Long> {
	@Override
	public Long convert(File file) {
		return file.length();
	}
}

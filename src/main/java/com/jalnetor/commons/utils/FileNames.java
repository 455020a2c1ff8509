/*
 * Makes strings usable as file names by escaping or replacing characters from a fixed illegal set,
 * and splits extensions and base names off names. The extension helpers cut at the last dot, and
 * isSameFile compares canonical paths.
 */
package com.jalnetor.commons.utils;

import com.jalnetor.pub.commons.utils.StringUtils;

import java.io.File;
import java.io.IOException;
import java.text.CharacterIterator;
import java.text.StringCharacterIterator;

public class FileNames {
	/**
	 * The characters that both escapeFileName and replaceIllegalChars act on.
	 */
	private static final String illegalChars = "|\\?*<\":>+[]/'";

	/**
	 * Each illegal character becomes % plus lowercase hex with no padding: ':' gives "%3a" and '/'
	 * gives "%2f". '%' itself is left unchanged.
	 */
	public static String escapeFileName(String s) {
		StringBuilder sb = new StringBuilder();
		StringCharacterIterator iterator = new StringCharacterIterator(s);
		while (iterator.current() != CharacterIterator.DONE) {
			char x = iterator.current();
			if (isIllegalChar(x)) {
				sb.append("%" + Integer.toHexString(x));
			} else {
				sb.append(x);
			}
			iterator.next();
		}
		return sb.toString();
	}

	/**
	 * Null or empty input is returned unchanged. ch may be any string, including an empty one,
	 * which drops the characters.
	 */
	public static String replaceIllegalChars(String s, String ch) {
		if (StringUtils.isNullOrEmpty(s)) {
			return s;
		}

		StringBuilder sb = new StringBuilder();
		StringCharacterIterator iterator = new StringCharacterIterator(s);
		while (iterator.current() != CharacterIterator.DONE) {
			char x = iterator.current();
			if (isIllegalChar(x)) {
				sb.append(ch);
			} else {
				sb.append(x);
			}
			iterator.next();
		}
		s = sb.toString();

		return s;
	}

	private static boolean isIllegalChar(char x) {
		return illegalChars.indexOf(x) != -1;
	}

	public static String getDotExtension(File file) {
		return getDotExtension(file.getName());
	}

	/**
	 * Cuts at the last dot and keeps the dot: "a.tar.gz" gives ".gz", and a name without a dot
	 * gives null.
	 */
	public static String getDotExtension(String name) {
		String extension = null;

		if (name != null) {
			int index = name.lastIndexOf(".");
			if (index != -1) {
				extension = name.substring(index);
			}
		}

		return extension;
	}

	public static String getExtension(File file) {
		return getExtension(file.getName());
	}

	/**
	 * Like getDotExtension but without the dot: "a.tar.gz" gives "gz" and "name." gives "".
	 */
	public static String getExtension(String name) {
		String extension = null;

		if (name != null) {
			int index = name.lastIndexOf(".");
			if (index != -1) {
				extension = name.substring(index + 1);
			}
		}

		return extension;
	}

	/**
	 * Strips everything from the last dot: "a.tar.gz" gives "a.tar" and ".profile" gives "".
	 */
	public static String getBaseName(File file) {
		if (file == null) {
			return null;
		}

		String name = file.getName();
		int index = name.lastIndexOf(".");
		if (index != -1) {
			name = name.substring(0, index);
		}

		return name;
	}

	public static boolean isSameFile(File file1, File file2) {
		return CommonUtils.areEqual(getCanonicalPathOrNull(file1), getCanonicalPathOrNull(file2));
	}

	/**
	 * getCanonicalPath resolves "." and ".." segments, so two spellings of one path compare equal;
	 * an IOException is rethrown as an unchecked exception.
	 */
	private static String getCanonicalPathOrNull(File file) {
		try {
			return file == null ? null : file.getCanonicalPath();
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

}

/*
 * Converts strings to and from Base64, using the bundled codec on platform level 7 or lower and
 * Android's own Base64 above it. The level is read once and cached, and both string results are
 * built from bytes through a level-dependent charset choice.
 */
package com.jalnetor.commons.utils;

import android.os.Build;

import java.util.List;

import my.apache.commons.codec.binary.Base64;

public class Base64Utils {

	/**
	 * -1 means not yet detected; version() fills it on first use, and unitTest_setVersion can set
	 * it or reset it to -1.
	 */
	private static int _version = -1;

	public static String encode(String plainText) {
		if (plainText == null)
			return null;

		byte[] bytes = version() <= 7 ? encode_1to7(plainText) : encode_8toN(plainText);
		return createDefaultCharsetString(bytes);
	}

	public static String decode(String base64) {
		if (base64 == null)
			return null;

		byte[] bytes = version() <= 7 ? decode_1to7(base64) : decode_8toN(base64);
		return createDefaultCharsetString(bytes);
	}

	public static byte[] encode_1to7(String plainText) {
		if (plainText == null)
			return null;

		byte[] bytes = Base64.encodeBase64(plainText.getBytes());
		return bytes;
	}

	public static byte[] encode_8toN(String plainText) {
		if (plainText == null)
			return null;

		// NO_WRAP keeps the output on one line, without line breaks.
		byte[] bytes = android.util.Base64.encode(plainText.getBytes(), android.util.Base64.NO_WRAP);
		return bytes;
	}

	public static byte[] decode_1to7(String base64) {
		if (base64 == null)
			return null;

		byte[] bytes = Base64.decodeBase64(base64.getBytes());
		return bytes;
	}

	public static byte[] decode_8toN(String base64) {
		if (base64 == null)
			return null;

		byte[] bytes = android.util.Base64.decode(base64, android.util.Base64.DEFAULT);
		return bytes;
	}

	public static void unitTest_setVersion(int version) {
		_version = version;
	}

	private static int version() {
		if (_version == -1) {
			try {
				_version = Build.VERSION.SDK_INT;
			} catch (NoClassDefFoundError e) {
				// Where the Build class cannot be loaded, the older codec path is taken.
				_version = 7;
			}
		}
		return _version;
	}

	private static String createDefaultCharsetString(byte[] data) {
		String s = version() >= 9 ? new String(data, Charsets.DEFAULT) : new String(data);
		return s;
	}

	/**
	 * Replaces each element in place; null elements stay null, and the list must support set.
	 */
	public static void encode(List<String> list) {
		for (int i = 0, n = list.size(); i < n; i++) {
			String s = list.get(i);
			s = encode(s);
			list.set(i, s);
		}
	}

	public static void decode(List<String> list) {
		for (int i = 0, n = list.size(); i < n; i++) {
			String s = list.get(i);
			s = decode(s);
			list.set(i, s);
		}
	}

}

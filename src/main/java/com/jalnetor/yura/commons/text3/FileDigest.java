/*
 * Computes a file's MD5 as lowercase hex with the Commons Codec helper, wrapping any failure in
 * RuntimeException.
 */
package com.jalnetor.yura.commons.text3;

import com.jalnetor.yura.commons.io.StreamUtils;

import java.io.File;
import java.io.FileInputStream;

import my.apache.commons.codec.digest.DigestUtils;

public class FileDigest extends DigestUtils {

	public static String computeFileMd5(File file) {
		FileInputStream stream = null;
		try {
			try {
				stream = new FileInputStream(file);
				return md5Hex(stream);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		} finally {
			// Runs after either the return or the wrap, so the stream is closed on both paths.
			StreamUtils.closeQuietly(stream);
		}
	}
}

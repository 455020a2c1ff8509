/*
 * An IOException whose message joins the caller's error text with the whitespace-separated tokens
 * of the system mount table and the vold configuration file. The extra text helps diagnose where
 * external storage is mounted.
 */
package com.jalnetor.filebrowser.entity;

import java.io.File;
import java.io.IOException;
import java.util.Scanner;

public class ExternalStoragePathUnexpectedException extends IOException {

	private static final long serialVersionUID = 4773154947847560754L;

	protected ExternalStoragePathUnexpectedException(String message) {
		super(message);
	}

	public static ExternalStoragePathUnexpectedException generate(String errorMessage) {
		StringBuilder sb = new StringBuilder();
		sb.append(errorMessage).append("\r\n");
		sb.append("mounts: ");
		// If a file is missing or unreadable, its label appears with nothing after it.
		appendFileContents("/proc/mounts", sb);
		sb.append("\r\n");
		sb.append("vold: ");
		appendFileContents("/system/etc/vold.fstab", sb);

		String message = sb.toString();
		return new ExternalStoragePathUnexpectedException(message);
	}

	private static void appendFileContents(String path, StringBuilder sb) {
		Scanner scanner = null;
		try {
			scanner = new Scanner(new File(path));
			// Scanner.next splits on whitespace, so line breaks are lost and each token is
			// followed by " | "; for example, "a b\nc" becomes "a | b | c | ".
			while (scanner.hasNext()) {
				sb.append(scanner.next());
				sb.append(" | ");
			}
		} catch (IOException e) {
			// Unreadable file: leave its contents out.
		} finally {
			if (scanner != null) {
				scanner.close();
			}
		}
	}
}

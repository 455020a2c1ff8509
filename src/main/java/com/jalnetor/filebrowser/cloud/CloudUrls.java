package com.jalnetor.filebrowser.cloud;

import com.jalnetor.clouds.constants.CloudNames;

import java.util.Locale;

/** Начала адресов выбранных файлов облака: "cloud://dropbox" и т. д. */
public class CloudUrls {
	public static final String SCHEME = "cloud://";
	private static String[] prefixes;

	public static void init() {
		if (prefixes != null)
			return;
		String[] p = new String[CloudNames.names.length];
		for (int i = 0; i < p.length; i++)
			p[i] = SCHEME + CloudNames.names[i].replace(" ", "").toLowerCase(Locale.US);
		prefixes = p;
	}

	public static String getPrefix(int cloudId) {
		init();
		return prefixes[cloudId];
	}
}

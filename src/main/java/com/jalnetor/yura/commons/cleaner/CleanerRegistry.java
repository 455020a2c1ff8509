/*
 * Static entry point that runs a cleanup on the folder holding a given file, under a class-wide
 * lock. Each call takes the parent folder, looks for a CleanupJob for it in the map or builds one
 * from the options, then runs it; clear() swaps in an empty map.
 */
package com.jalnetor.yura.commons.cleaner;

import com.jalnetor.yura.commons.cleaner.options.CleanOptions;
import com.jalnetor.yura.commons.cleaner.options.DefaultCleanOptions;
import com.jalnetor.yura.commons.helpers.CoreUtils;

import java.io.File;
import java.util.Map;

public class CleanerRegistry {

	private static Map<File, CleanupJob> cleanersByDir = CoreUtils.newHashMap();
	public static Class<? extends DirectoryCleaner> cleanerClass;

	public synchronized static void clean(File file) {
		clean(file, null);
	}

	public synchronized static void clean(File dest, CleanOptions o) {
		File folder = dest.getParentFile();
		if (folder == null) {
			return;
		}

		CleanupJob cleaner = cleanersByDir.get(folder);
		if (cleaner == null) {
			if (o == null) {
				o = new DefaultCleanOptions();
			}
			// The parent folder always replaces any folder already set on the passed options.
			o.folder = folder;
			cleaner = new CleanupJob(o);
		}

		cleaner.run();
	}

	synchronized public static void clear() {
		cleanersByDir = CoreUtils.newHashMap();
	}

}

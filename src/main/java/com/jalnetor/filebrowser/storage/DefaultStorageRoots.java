/*
 * Finds extra storage mount points by reading /proc/mounts and then /system/etc/vold.fstab. It
 * merges their path fields and drops any path matching a reject pattern. It also removes
 * /mnt/sdcard and the primary storage root, and keeps only paths that exist as directories. The
 * first call stores its outcome in static fields shared by all instances, so later calls return it
 * without rescanning. A non-empty result is also saved to AppPreferences.
 */
package com.jalnetor.filebrowser.storage;

import static com.jalnetor.commons.utils.CommonUtils.copyToSet;
import static com.jalnetor.commons.utils.CommonUtils.isEmptyCollection;
import static com.jalnetor.commons.utils.CommonUtils.isEmptyString;
import static com.jalnetor.commons.utils.CommonUtils.lengthOf;
import static com.jalnetor.commons.utils.CommonUtils.newArrayList;
import static com.jalnetor.commons.utils.CommonUtils.newHashSet;

import com.jalnetor.filebrowser.preference.AppPreferences;
import com.jalnetor.filebrowser.utils.DisplayUtils;

import java.io.File;
import java.util.List;
import java.util.Scanner;
import java.util.Set;

public class DefaultStorageRoots {

	private final String fieldSeparator = " ";
	private final String pathSeparator = "/";

	/**
	 * Once true, no rescan happens for the life of the process, even when the cached result is
	 * null.
	 */
	private static boolean scanned;
	private static Set<String> cachedPaths;

	public Set<String> findStoragePaths() {
		if (scanned)
			return cachedPaths;

		Set<String> otherDirNames = newHashSet();

		// Both parses share otherDirNames, so names registered while reading /proc/mounts also
		// select lines from vold.fstab.
		Set<String> fromMounts = parseMountFile("/proc/mounts", pathSeparator + "dev" + pathSeparator
				+ "block" + pathSeparator + "vold" + pathSeparator, otherDirNames);
		Set<String> fromVold = parseMountFile(pathSeparator + "system" + pathSeparator + "etc"
				+ pathSeparator + "vold.fstab", "dev_mount", otherDirNames);

		Set<String> paths = copyToSet(fromMounts);
		paths.addAll(fromVold);

		List<String> rejectPatterns = newArrayList(new String[] {
				//
				pathSeparator + "mnt" + pathSeparator + "asec", //
				pathSeparator + "mnt" + pathSeparator + "obb", //
				pathSeparator + "dev" + pathSeparator + "mapper", //
				"tmpfs" //
				});
		Set<String> list = newHashSet();
		for (String path : paths) {
			if (isEmptyString(path))
				continue;

			// a matching pattern excludes the path
			boolean rejected = false;
			for (String pattern : rejectPatterns) {
				if (path.contains(pattern)) {
					rejected = true;
				}
			}
			if (rejected)
				continue;

			list.add(path);
		}

		Set<String> newList = newHashSet();

		list.remove(pathSeparator + "mnt" + pathSeparator + "sdcard");
		list.remove(DisplayUtils.getStorageRoot().getPath());
		/*
		 * Check is path exists and is folder.
		 */
		File f;
		for (String path : list) {
			f = new File(path);
			if (!f.exists() || !f.isDirectory())
				continue;
			newList.add(path);
		}
		list = newList;

		scanned = true;
		// An empty result is stored and returned as null, and preferences are then left untouched.
		cachedPaths = isEmptyCollection(list) ? null : list;
		if (cachedPaths != null)
			AppPreferences.getInstance().setStoragePaths(cachedPaths);
		return cachedPaths;
	}

	/**
	 * Splits each line on single spaces and takes field 1 as the path. A line starting with
	 * detectPattern is kept directly, and the first time its path is added, the path's last
	 * segment is registered (e.g. /storage/extSd adds /extSd). Any other line is kept only if its
	 * path ends with an already registered name. Any exception ends parsing and returns what was
	 * collected so far.
	 */
	private Set<String> parseMountFile(String filePath, String detectPattern, Set<String> otherDirNames) {
		Set<String> result = newHashSet();
		Scanner scan = null;
		try {
			File file = new File(filePath);
			if (!file.exists())
				return result;

			scan = new Scanner(file);

			while (scan.hasNext()) {
				String line = scan.nextLine();
				String[] fields = line.split(fieldSeparator);
				if (lengthOf(fields) < 2)
					continue;

				String path = fields[1];
				if (isEmptyString(path))
					continue;

				if (line.startsWith(detectPattern)) {
					if (result.add(path)) {
						otherDirNames.add("/" + new File(path).getName());
					}
					continue;
				}

				for (String name : otherDirNames) {
					if (path.endsWith(name))
						result.add(path);
				}
			}
		}
		catch (Exception e) {
			// Don't log it. Just ignore it.
		}
		finally {
			if (scan != null)
				scan.close();
		}
		return result;
	}

}

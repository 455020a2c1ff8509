/*
 * Orders File objects by last-modified time through CompareUtils.signCompareLongs. compare casts
 * both arguments to File, so other element types throw ClassCastException.
 */
package com.jalnetor.filebrowser.ui;

import com.jalnetor.commons.utils.CompareUtils;

import java.io.File;
import java.util.Comparator;

class ModifiedTimeComparator implements Comparator {

	final FileLister owner;

	ModifiedTimeComparator(FileLister owner) {
		this.owner = owner;
	}

	@Override
	public int compare(Object o1, Object o2) {
		File file1 = (File) o1;
		File file2 = (File) o2;
		return compareByModified(file1, file2);
	}

	public int compareByModified(File item1, File item2) {
		long time1 = item1.lastModified();
		long time2 = item2.lastModified();
		return CompareUtils.signCompareLongs(time1, time2);
	}
}

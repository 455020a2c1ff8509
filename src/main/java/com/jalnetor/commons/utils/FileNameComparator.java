/*
 * Orders files by their last name component, ignoring case and parent directories, so /b/a.txt
 * sorts before /a/B.txt.
 */
package com.jalnetor.commons.utils;

import java.io.File;
import java.util.Comparator;

class FileNameComparator implements Comparator {
	@Override
	public int compare(Object o1, Object o2) {
		return compareFileNames((File) o1, (File) o2);
	}

	public int compareFileNames(File o1, File o2) {
		String n1 = o1.getName();
		String n2 = o2.getName();
		return CompareUtils.compareStringsIgnoreCaseAlt(n1, n2);
	}
}

/*
 * Raw Comparator that orders Files by lastModified through compareLongsReversed and backs
 * FileComparators.BY_MODIFIED_DESC; non-File arguments throw ClassCastException.
 */
package com.jalnetor.yura.commons.helpers;

import java.io.File;
import java.util.Comparator;

class ReverseLastModifiedComparator implements Comparator {

	@Override
	public int compare(Object aObj1, Object aObj2) {
		return compareModified((File) aObj1, (File) aObj2);
	}

	public int compareModified(File aFile1, File aFile2) {
		return CollectionUtils2.compareLongsReversed(aFile1.lastModified(), aFile2.lastModified());
	}

}

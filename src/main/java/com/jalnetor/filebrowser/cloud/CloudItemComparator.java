/*
 * Orders items so folders come before all other items, and sorts items of the same kind by name
 * without regard to case, using FileListUtils.
 */
package com.jalnetor.filebrowser.cloud;

import com.jalnetor.clouds.model.Folder;
import com.jalnetor.clouds.model.Item;
import com.jalnetor.filebrowser.util.FileListUtils;

import java.util.Comparator;

class CloudItemComparator implements Comparator<Item> {

	@Override
	public int compare(Item lhs, Item rhs) {
		return compareItems(lhs, rhs);
	}

	public int compareItems(Item lhs, Item rhs) {
		boolean leftFolder = (lhs instanceof Folder);
		boolean rightFolder = (rhs instanceof Folder);

		// A folder on the right and a non-folder on the left gives 1, which puts the folder first.
		if (rightFolder && !leftFolder)
			return 1;
		if (rightFolder == leftFolder)
			return FileListUtils.compareNamesIgnoreCase(lhs.getName(), rhs.getName());
		return -1;
	}

}

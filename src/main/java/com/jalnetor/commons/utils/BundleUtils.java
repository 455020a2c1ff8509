/*
 * Stores a string collection in a Bundle as an ArrayList. When CommonUtils.isNotEmptyCollection
 * rejects the collection, an empty list is stored rather than nothing.
 */
package com.jalnetor.commons.utils;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collection;

public class BundleUtils {

	public static void putStringCollection(Bundle dest, String key, Collection<String> collection) {
		ArrayList<String> arrayList = new ArrayList<String>();
		if (CommonUtils.isNotEmptyCollection(collection))
			arrayList.addAll(collection);

		dest.putStringArrayList(key, arrayList);
	}

}

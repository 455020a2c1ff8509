package com.jalnetor.yura.commons.helpers;

import android.os.Bundle;

import com.jalnetor.commons.utils.BaseBundleUtils;

public class BundleUtils extends BaseBundleUtils {

	public static Bundle mergeBundles(Bundle aBundle1, Bundle aBundle2) {
		if (aBundle1 == null)
			return aBundle2;

		if (aBundle2 == null)
			return aBundle1;

		Bundle merge = new Bundle();
		for (int i = 0; i < 2; i++) {
			Bundle b = i == 0 ? aBundle1 : aBundle2;
			merge.putAll(b);
		}

		return merge;
	}

}

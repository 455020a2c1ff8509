package com.elmelia;

import com.jalnetor.commons.utils.CommonUtils;

/**
 * The app's strings by resource id, for code that has no Context at hand.
 */
public class ResourceStrings {

	public String getString(int resId) {
		return CommonUtils.getAppContext().getString(resId);
	}
}

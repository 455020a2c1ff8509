/*
 * Sorts a UI context passed as a plain Object into activity, YActivity and support-fragment
 * fields, so callers can reach an Android Context from either an activity or a fragment.
 */
package com.jalnetor.yura.commons.entity;

import static com.jalnetor.yura.commons.helpers.CoreUtils.cast;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import com.jalnetor.yura.activity.YActivity;

public class ContextHolder {

	public Activity activity;
	public YActivity yActivity;
	public Fragment fragment;

	public ContextHolder(Object context) {
		if (context instanceof Activity)
			activity = cast(context);

		// The Fragment test runs only when the object is not a YActivity; a YActivity that is also
		// an Activity fills both activity and yActivity.
		if (context instanceof YActivity)
			yActivity = cast(context);
		else if (context instanceof Fragment)
			fragment = cast(context);
	}

	/**
	 * Prefers the activity and otherwise asks the fragment; for null or any other object both
	 * fields stay null and so does the result.
	 */
	public Context getContext() {
		return activity != null ? activity : fragment != null ? fragment.getContext() : null;
	}

}

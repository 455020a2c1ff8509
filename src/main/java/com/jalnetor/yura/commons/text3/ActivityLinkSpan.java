/*
 * Clickable span that stores a URL string and, when tapped, opens it with WebUtils.openUrl in the
 * activity it was built with; toString gives the URL.
 */
package com.jalnetor.yura.commons.text3;

import android.app.Activity;
import android.text.style.ClickableSpan;
import android.view.View;

import com.jalnetor.yura.commons.web.WebUtils;

import java.lang.ref.WeakReference;

public class ActivityLinkSpan extends ClickableSpan {
	/**
	 * Weak, so the span does not keep the activity alive; a click after the activity is collected
	 * does nothing.
	 */
	private WeakReference<Activity> activityRef;
	private String text;

	public ActivityLinkSpan(Activity context, String text) {
		this.text = text;
		activityRef = new WeakReference<Activity>(context);
	}

	@Override
	public void onClick(View widget) {
		Activity activity = activityRef.get();
		if (activity != null) {
			WebUtils.openUrl(activity, text);
		}
	}

	@Override
	public String toString() {
		// Returns the stored URL, not the visible link text.
		return text;
	}
}

/*
 * Holds one app choice for the chooser list: the resolved activity, its display text and the
 * intent to launch.
 */
package com.jalnetor.commons.appchooser;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;

public class AppEntry {

	public AppEntry(ResolveInfo resolveInfo, CharSequence label, CharSequence description, Intent intent) {
		this.resolveInfo = resolveInfo;
		this.label = label;
		this.description = description;
		this.intent = intent;
	}

	public ResolveInfo resolveInfo;

	public CharSequence label;

	public CharSequence description;

	public Intent intent;

	/**
	 * Starts null and is filled in by the adapter on the first bind, then reused for later binds.
	 */
	public Drawable icon;
}

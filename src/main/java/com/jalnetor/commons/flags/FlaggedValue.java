package com.jalnetor.commons.flags;

import android.net.Uri;

import com.jalnetor.pub.commons.flags.BreakFlag;

/**
 * Holds a value together with its break flag and URI.
 */
public class FlaggedValue<T> {
	public T value;
	/**
	 * Fields are public and mutable, so holders may replace them after construction.
	 */
	public BreakFlag breakFlag;
	public Uri uri;

	public FlaggedValue(T value, BreakFlag breakFlag, Uri uri) {
		this.value = value;
		this.breakFlag = breakFlag;
		this.uri = uri;
	}
}

/*
 * Callbacks giving a row of type T its text, thumbnail, open action and an availability flag.
 */
package com.jalnetor.syncforflickr.filesviewer.model.adapters;

import android.app.Activity;
import android.graphics.Bitmap;

public interface ItemDelegate<T> {
	String getTitle(T t);

	String getSubtitle(T t);

	Bitmap getThumbnail(T t);

	void open(Activity context, T t);

	boolean isAvailable();
}

/*
 * Image getter for HTML parsing. It loads drawables through DrawableLoader only for sources that
 * StringUtils.startsWith matches against the android.resource, content and file prefixes, and
 * returns null for any other source or a null one.
 */
package com.jalnetor.commons.utils;

import android.graphics.drawable.Drawable;
import android.text.Html;

import com.jalnetor.editor.DrawableLoader;
import com.jalnetor.pub.commons.utils.StringUtils;

class ResourceImageGetter implements Html.ImageGetter {

	@Override
	public Drawable getDrawable(String source) {
		if (source != null && StringUtils.startsWith(source, "android.resource://", "content://", "file://")) {
			return DrawableLoader.load(source);
		}
		return null;
	}

}

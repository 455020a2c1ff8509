package com.jalnetor.editor;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.jalnetor.commons.utils.CommonUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * Loads the drawable an image of the text names by uri: android.resource://package/id (or /type/name) for the
 * app's own pictures such as the smileys, content:// and file:// for the others. Bounds: the drawable's own size.
 */
public class DrawableLoader {

	public static Drawable load(String source) {
		Context context = CommonUtils.getAppContext();
		Uri uri = Uri.parse(source);
		Drawable drawable;
		if ("android.resource".equals(uri.getScheme())) {
			drawable = context.getResources().getDrawable(resourceId(context.getResources(), uri));
		} else {
			drawable = readStream(context, uri, source);
		}
		if (drawable != null) {
			drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
		}
		return drawable;
	}

	private static int resourceId(Resources resources, Uri uri) {
		List<String> path = uri.getPathSegments();
		if (path.size() == 1) {
			return Integer.parseInt(path.get(0));
		}
		return resources.getIdentifier(path.get(1), path.get(0), uri.getAuthority());
	}

	private static Drawable readStream(Context context, Uri uri, String source) {
		try {
			InputStream in = context.getContentResolver().openInputStream(uri);
			try {
				return Drawable.createFromStream(in, source);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			return null;
		}
	}
}

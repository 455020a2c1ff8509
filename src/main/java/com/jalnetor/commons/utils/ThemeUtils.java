package com.jalnetor.commons.utils;

import android.content.res.Resources.Theme;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

/** Значения атрибутов стиля, на который указывает атрибут темы (например, myToolbarStyle). */
public class ThemeUtils {

	/** Стиль, заданный в теме атрибутом styleAttr, или 0. */
	public static int resolveStyle(Theme theme, int styleAttr) {
		TypedValue value = new TypedValue();
		if (!theme.resolveAttribute(styleAttr, value, true))
			return 0;
		return value.resourceId;
	}

	/** Ссылка на ресурс или целое значение атрибута attr в стиле темы. */
	public static int resolveInt(Theme theme, int styleAttr, int attr) {
		TypedArray a = theme.obtainStyledAttributes(resolveStyle(theme, styleAttr), new int[] { attr });
		try {
			TypedValue value = new TypedValue();
			if (!a.getValue(0, value))
				return 0;
			return value.resourceId != 0 ? value.resourceId : value.data;
		} finally {
			a.recycle();
		}
	}

	public static Drawable resolveDrawable(Theme theme, int styleAttr, int attr) {
		TypedArray a = theme.obtainStyledAttributes(resolveStyle(theme, styleAttr), new int[] { attr });
		try {
			return a.getDrawable(0);
		} finally {
			a.recycle();
		}
	}

	public static float resolveDimension(Theme theme, int styleAttr, int attr) {
		TypedArray a = theme.obtainStyledAttributes(resolveStyle(theme, styleAttr), new int[] { attr });
		try {
			return a.getDimension(0, 0);
		} finally {
			a.recycle();
		}
	}

	public static float getStyleDimension(Theme theme, int styleAttr, int attr) {
		return resolveDimension(theme, styleAttr, attr);
	}
}

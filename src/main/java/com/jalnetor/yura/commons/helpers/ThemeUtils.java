/*
 * Applies each style resource to the theme in argument order with force set, so later styles
 * override attributes set by earlier ones.
 */
package com.jalnetor.yura.commons.helpers;

import android.content.res.Resources.Theme;

import com.jalnetor.commons.utils.ContextUtils;

public class ThemeUtils extends ContextUtils {

	public static void applyStyles(Theme theme, int... styles) {
		for (int styleId : styles)
			theme.applyStyle(styleId, true);
	}

}

/*
 * Asks ThemeUtils.getStyleDimension for android minWidth under the theme's actionButtonStyle,
 * which gives the action button width.
 */
package com.elmelia.theme;

import android.content.res.Resources;

import com.jalnetor.R;
import com.jalnetor.commons.utils.ThemeUtils;

public class ThemeDimens {
	public static float getActionButtonWidth(Resources.Theme theme) {
		return ThemeUtils.getStyleDimension(theme, R.attr.actionButtonStyle, android.R.attr.minWidth);
	}
}

/*
 * Supplies a tab background built from ThemeColors.tabTextColor as it stands each time a() runs.
 */
package com.elmelia.theme;

import android.graphics.drawable.Drawable;

import com.elmelia.DrawableFactory;

class TabBackgroundDrawable implements com.viewpagerindicator.a_2 {
	@Override
	public Drawable a() {
		return DrawableFactory.createTabBackground(ThemeColors.tabTextColor);
	}
}

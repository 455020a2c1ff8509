package com.elmelia;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

/**
 * Фоны, построенные кодом.
 */
public class DrawableFactory {
	/**
	 * Фон вкладки: цветом выделяется выбранная или нажатая вкладка.
	 */
	public static Drawable createTabBackground(int color) {
		StateListDrawable background = new StateListDrawable();
		background.addState(new int[] { android.R.attr.state_pressed }, new ColorDrawable(color));
		background.addState(new int[] { android.R.attr.state_selected }, new ColorDrawable(color));
		background.addState(new int[0], new ColorDrawable(0));
		return background;
	}
}

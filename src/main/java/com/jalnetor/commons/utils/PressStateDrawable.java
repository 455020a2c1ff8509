/*
 * Shows one wrapped drawable as a level list's only entry; setState ignores view states and
 * reports no change, while onStateChanged passes a state straight to the wrapped drawable.
 */
package com.jalnetor.commons.utils;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;

class PressStateDrawable extends LevelListDrawable implements DrawableStateListener {
	private Drawable drawable;

	public PressStateDrawable(Drawable aDrawable) {
		drawable = aDrawable;
		addLevel(0, 0, aDrawable);
	}

	@Override
	public boolean setState(int[] aState) {
		return false;
	}

	@Override
	public void onStateChanged(int[] aState) {
		drawable.setState(aState);
	}
}

package com.jalnetor.ads;

import android.view.View;

/**
 * Hook for changing the view while it has no parent yet.
 */
public interface OnAdjustAdView {

	/**
	 * Is fired before view will be attached to container.
	 * 
	 * @param v
	 *            is a reference to view. Not yet attached to container!
	 */
	void onAdjust(View v);
}

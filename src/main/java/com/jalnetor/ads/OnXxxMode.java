package com.jalnetor.ads;

/**
 * No arguments; listeners read the screen-type information themselves.
 */
public interface OnXxxMode {

	/**
	 * Is fired when ads receive information, for what screen type ads are
	 * designed.
	 */
	void onModeChanged();
}

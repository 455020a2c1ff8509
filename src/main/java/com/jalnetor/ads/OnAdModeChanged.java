package com.jalnetor.ads;

/**
 * Carries no arguments; listeners must read the current mode themselves.
 */
public interface OnAdModeChanged {

	/**
	 * Is fired when view mode changed.
	 */
	void onChanged();
}

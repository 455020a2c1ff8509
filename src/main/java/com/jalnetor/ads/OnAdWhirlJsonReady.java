package com.jalnetor.ads;

/**
 * No payload is passed; listeners fetch the result themselves after onReady.
 */
public interface OnAdWhirlJsonReady {

	/**
	 * Is fired when AdWhirl sends result.
	 */
	void onReady();
}

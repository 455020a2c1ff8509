package com.jalnetor.ads;

/**
 * Teardown notice for native ads; takes no arguments and returns nothing.
 */
public interface OnDestroyNativeAds {

	/**
	 * Is fired on destroy.
	 */
	void onDestroy();
}

package com.jalnetor.ads;

/**
 * Fires per received batch, so one call may cover several ads.
 */
public interface OnNativeAdChanged {

	/**
	 * Is fired when native AD were changed. When any pack of ads received
	 * (include provider changed and AD type changed).
	 */
	void onChanged();
}

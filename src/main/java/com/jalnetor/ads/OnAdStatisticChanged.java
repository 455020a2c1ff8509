package com.jalnetor.ads;

/**
 * Two overloads: a per-provider request notice and a session-wide change notice.
 */
public interface OnAdStatisticChanged {

	/**
	 * Is fired when requests from provider sent.
	 * 
	 * @param provider
	 *            is a reference to provider.
	 */
	void onChanged(String provider);

	/**
	 * Is fired when session statistic changed.
	 */
	void onChanged();
}

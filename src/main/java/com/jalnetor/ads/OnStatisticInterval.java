package com.jalnetor.ads;

/**
 * Receives the interval length that is configured when the tick fires.
 */
public interface OnStatisticInterval {

	/**
	 * Is fired when tick statistic interval elapsed.
	 * 
	 * @param intervalLen
	 *            is interval value, which can be changed in setInterval
	 *            function.
	 */
	void onInterval(int intervalLen);
}

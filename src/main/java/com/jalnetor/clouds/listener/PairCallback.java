/*
 * Callback receiving two strings in one call.
 */
package com.jalnetor.clouds.listener;

public interface PairCallback {
	void onPair(String first, String second);
}

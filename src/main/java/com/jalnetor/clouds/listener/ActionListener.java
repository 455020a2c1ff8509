/*
 * Callback receiving string pairs, then a completion signal through onDone.
 */
package com.jalnetor.clouds.listener;

public interface ActionListener {
	void onPair(String first, String second);

	void onDone();
}

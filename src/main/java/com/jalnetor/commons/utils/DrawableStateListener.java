/*
 * Callback through which a drawable receives a new state array pushed to it.
 */
package com.jalnetor.commons.utils;

public interface DrawableStateListener {
	void onStateChanged(int[] aState);
}

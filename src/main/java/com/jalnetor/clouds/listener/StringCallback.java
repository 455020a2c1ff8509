/*
 * Callback receiving one string result.
 */
package com.jalnetor.clouds.listener;

public interface StringCallback {
	void onResult(String name);
}

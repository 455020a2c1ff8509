/*
 * Callback that receives a single string result.
 */
package com.jalnetor.syncforflickr.callbacks;

public interface StringCallback {
	void onResult(String result);
}

/*
 * Contract for handing over a callback that receives a string result.
 */
package com.jalnetor.syncforflickr.callbacks;

public interface CallbackRegistrar {
	void register(StringCallback callback);
}

/*
 * Callback that receives the exception a background task threw.
 */
package com.jalnetor.commons.dialogs;

public interface ErrorCallback {
	void onError(Exception e);
}

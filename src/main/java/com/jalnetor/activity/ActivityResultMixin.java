/*
 * Holds at most one pending result callback. Starting another activity replaces the callback, and
 * the next delivered result goes to it whatever its request code.
 */
package com.jalnetor.activity;

import android.app.Activity;
import android.content.Intent;

public class ActivityResultMixin {
	private Activity activity;
	private ActivityResultListener resultCallback;

	public ActivityResultMixin(Activity activity) {
		this.activity = activity;
	}

	public void startActivityForResult(Intent intent, int requestCode, ActivityResultListener callback) {
		this.resultCallback = callback;
		activity.startActivityForResult(intent, requestCode);
	}

	public void deliverActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCallback != null) {
			try {
				resultCallback.onActivityResult(requestCode, resultCode, data);
			} finally {
				// The callback is cleared in finally, so it fires at most once even if it throws.
				resultCallback = null;
			}
		}
	}
}

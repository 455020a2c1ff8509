/*
 * Passes an activity result to the owning PhotoCapture only while its subscription is non-null,
 * and only for request code 779, the code that PhotoCapture.capture starts the camera with.
 */
package com.jalnetor.yura.camera;

import android.content.Intent;

import com.jalnetor.activity.ActivityResultListener;

class CaptureResultHandler implements ActivityResultListener{
	final PhotoCapture owner;

	CaptureResultHandler(PhotoCapture owner) {
		this.owner = owner;
	}

	public void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		if (owner.subscription == null) {
			return;
		}

		int endRequestCode = 779;
		if (requestCode != endRequestCode) {
			return;
		}

		owner.onResult(resultCode, data);
	}
}

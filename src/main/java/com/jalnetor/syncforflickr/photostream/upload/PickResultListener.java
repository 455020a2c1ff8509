package com.jalnetor.syncforflickr.photostream.upload;

import android.content.Intent;

import com.jalnetor.activity.ActivityResultListener;

class PickResultListener implements ActivityResultListener {

	final PhotoUploader outer;

	PickResultListener(PhotoUploader outer) {
		this.outer = outer;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (outer.pendingPicker != null)
			outer.pendingPicker.process(PhotoUploader.readPickedUris(resultCode, data));
	}

}

package com.jalnetor.syncforflickr.photostream.upload;

import android.app.Activity;
import android.content.Intent;

import com.jalnetor.activity.ActivityResultListener;
import com.jalnetor.commons.batch.BatchBlock;

class CameraResultListener implements ActivityResultListener {

	private final BatchBlock<Boolean> listener;

	CameraResultListener(BatchBlock<Boolean> listener) {
		this.listener = listener;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		listener.process(resultCode == Activity.RESULT_OK);
	}

}

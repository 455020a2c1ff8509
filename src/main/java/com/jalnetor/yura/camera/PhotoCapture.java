/*
 * Takes a photo through the system image-capture intent and reports success to a
 * BatchBlock<Boolean>. capture stores the callback, registers a CaptureResultHandler on the
 * activity bus, and starts the intent with request code 779 and the target file as EXTRA_OUTPUT.
 * The handler then calls onResult, which reports whether the result code was RESULT_OK and clears
 * the pending state.
 */
package com.jalnetor.yura.camera;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.jalnetor.activity.ActivityResultListener;
import com.jalnetor.activity.MyActivity;
import com.jalnetor.commons.batch.BatchBlock;
import com.elmelia.eventing.ActivityEventSubscriber;

import java.io.File;

public class PhotoCapture {
	private BatchBlock<Boolean> callback;
	ActivityEventSubscriber subscription;
	private ActivityResultListener resultListener;

	public void capture(MyActivity activity, File file,
			final BatchBlock<Boolean> callback) {
		Intent intent = new Intent(
				MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));

		this.subscription = new ActivityEventSubscriber();
		this.resultListener = createResultListener();
		this.callback = callback;
		activity.getActivityBus().register(subscription, resultListener);

		activity.startActivityForResult(intent, 779);
	}

	/**
	 * reset runs after the callback returns, so anything set during the callback is cleared too,
	 * and the handler drops later results because subscription is null.
	 */
	protected void onResult(int resultCode, Intent data) {
		boolean success = resultCode == Activity.RESULT_OK;
		this.callback.process(success);
		reset();
	}

	private void reset() {
		callback = null;
		subscription = null;
		resultListener = null;
	}

	private ActivityResultListener createResultListener() {
		ActivityResultListener q = new CaptureResultHandler(this);
		return q;
	}
}

/*
 * Background task that waits 300 ms, then switches the player to a fallback source on the UI
 * thread and blocks until that switch finishes.
 */
package com.jalnetor.syncforflickr.filesviewer.videoplayer;

import com.jalnetor.activity.MyActivity;
import com.jalnetor.syncforflickr.entity.types.VideoSource;
import com.jalnetor.yura.async.SafeAsyncTask;
import com.jalnetor.yura.commons.helpers.CoreUtils;
import com.elmelia.holder.Holder;

import java.util.concurrent.CountDownLatch;

class LoadVideoTask extends SafeAsyncTask<VideoSource, Void, Void> {
	private final String url;
	final VideoPlayerPresenter owner;

	LoadVideoTask(VideoPlayerPresenter videoPlayerPresenter, MyActivity activity, String _message) {
		super(activity);
		owner = videoPlayerPresenter;
		url = _message;
	}

	@Override
	protected Void compute(VideoSource... params) throws Throwable {
		CoreUtils.sleepMillis(300);
		Holder<Throwable> result = new Holder<Throwable>();

		// Switch the source on the UI thread and wait until it is done
		CountDownLatch latch = CoreUtils.newLatch();
		owner.getActivity().ui(new PlayOnUiRunnable(this, latch, params, url, result));

		// Returns once PlayOnUiRunnable counts down, which it does in its finally block even when
		// playback fails.
		CoreUtils.awaitLatch(latch);

		if (result.value != null) {
			// Rethrowing moves a failure on the UI thread into this task's own error handling.
			throw result.value;
		}

		return null;
	}
}

/*
 * UI-thread half of LoadVideoTask: it starts playback of the first given source with the stored
 * url and reports the outcome back to the waiting task.
 */
package com.jalnetor.syncforflickr.filesviewer.videoplayer;

import com.jalnetor.syncforflickr.entity.types.VideoSource;
import com.jalnetor.yura.commons.helpers.CoreUtils;
import com.elmelia.holder.Holder;

import java.util.concurrent.CountDownLatch;

class PlayOnUiRunnable implements Runnable {
	private final CountDownLatch latch;
	private final VideoSource[] params;
	final LoadVideoTask task;
	private final String url;
	private final Holder<Throwable> result;

	PlayOnUiRunnable(LoadVideoTask loadVideoTask, CountDownLatch latch, VideoSource[] params, String _url, Holder<Throwable> holder) {
		task = loadVideoTask;
		this.latch = latch;
		this.params = params;
		url = _url;
		result = holder;
	}

	@Override
	public void run() {
		try {
			VideoSource videoSource = CoreUtils.firstOrNull(params);

			task.owner.startPlayback(videoSource, url);
		} catch (Throwable e) {
			// Any throwable goes back through the holder instead of escaping on the UI thread.
			result.value = e;
		} finally {
			// Counting down in finally releases the waiting task after both success and failure.
			latch.countDown();
		}
	};
}

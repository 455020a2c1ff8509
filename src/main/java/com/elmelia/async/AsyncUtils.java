package com.elmelia.async;

import com.jalnetor.activity.UiActivity;

public class AsyncUtils {

	public static ResultWaiter newWaiter() {
		return new ResultWaiter();
	}

	/** Blocks until the waiter completes; returns its result or rethrows its error. */
	public static Object await(ResultWaiter waiter) throws Exception {
		waiter.await();
		if (waiter.error != null)
			throw waiter.error;
		return waiter.result;
	}

	/**
	 * Runs the job on the screen's UI thread. The job completes the listener itself (e.g. from a dialog);
	 * here only its failure is reported, so that nobody waits for ever.
	 */
	public static void runOnUi(UiActivity activity, Job job, ResultListener listener) {
		activity.ui(new UiJobRunnable(job, listener));
	}
}

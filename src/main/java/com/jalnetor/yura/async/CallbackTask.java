/*
 * Adds a callback object to the safe async task and hands it, along with the result or exception,
 * to deliverResult or deliverFailure. By default these fall back to the base class's empty
 * onSuccess and its error-reporting onFailure.
 */
package com.jalnetor.yura.async;

import com.jalnetor.activity.MyActivity;

public abstract class CallbackTask<Params, Progress, Result, Callback> extends SafeAsyncTask<Params, Progress, Result> {
	private Callback callback;

	public CallbackTask(Callback callback) {
		this.callback = callback;
	}

	public CallbackTask(MyActivity activity, Callback callback) {
		super(activity);
		this.callback = callback;
	}

	@Override
	protected final void onSuccess(Result result) throws Throwable {
		deliverResult(result, callback);
	}

	@Override
	protected final void onFailure(Exception e) {
		deliverFailure(e, callback);
	}

	@Override
	protected void onCleanup() {
		super.onCleanup();
		// Dropped after the parent's cleanup, so the finished task no longer holds the callback.
		callback = null;
	}

	protected void deliverResult(Result result, Callback callback) throws Throwable {
		super.onSuccess(result);
	}

	protected void deliverFailure(Exception e, Callback callback) {
		super.onFailure(e);
	}
}

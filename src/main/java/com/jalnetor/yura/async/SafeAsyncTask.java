/*
 * Runs compute on a background thread and catches every Throwable there, tracking it and storing
 * it as an Exception. On the UI thread, onPostExecute sends the outcome to onSuccess or onFailure.
 * onCleanup runs last in every case, before the error and activity references are dropped.
 */
package com.jalnetor.yura.async;

import android.os.AsyncTask;

import com.jalnetor.activity.MyActivity;
import com.jalnetor.commons.diagnostic.Track;
import com.jalnetor.commons.utils.AppVersion;
import com.jalnetor.yura.commons.error.Casts;

public abstract class SafeAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {
	private Exception error;
	private MyActivity activity;

	public SafeAsyncTask(MyActivity activity) {
		this.activity = activity;
	}

	public SafeAsyncTask() {
		this(null);
	}

	public final AsyncTask<Params, Progress, Result> executeNoArgs() {
		return executeParams(null);
	}

	@SafeVarargs
	public final AsyncTask<Params, Progress, Result> executeParams(final Params... params) {
		// Below SDK 11 plain execute is used; from 11 on, the thread-pool executor is passed
		// explicitly.
		return AppVersion.getSdkVersion() < 11 ? execute(params) : executeOnExecutor(THREAD_POOL_EXECUTOR, params);
	}

	protected void onSuccess(Result result) throws Throwable {
	}

	protected void onFailure(Exception e) {
		reportError(e);
	}

	protected void onCleanup() {
	}

	protected MyActivity getActivity() {
		return activity;
	}

	@Override
	protected final Result doInBackground(Params... params) {
		Result result = null;
		try {
			result = compute(params);
		} catch (final Exception e) {
			Track.it(e);
			error = e;
		} catch (final Throwable e) {
			Track.it(e);
			error = new RuntimeException(e);
		}
		return result;
	}

	@Override
	protected final void onPostExecute(Result result) {
		try {
			super.onPostExecute(result);
			if (error == null)
				onSuccess(result);
			else
				onFailure(error);
		} catch (final Exception e) {
			// An exception thrown by onSuccess, or by onFailure itself, goes to onFailure once
			// more; a Throwable is first wrapped in RuntimeException.
			onFailure(e);
		} catch (final Throwable e) {
			onFailure(new RuntimeException(e));
		} finally {
			// Runs whether delivery succeeded or not; after it, getActivity returns null.
			onCleanup();
			error = null;
			activity = null;
		}
	}

	private void reportError(Exception e) {
		Casts.showError(activity, e);
	}

	protected abstract Result compute(Params... params) throws Throwable;
}

/*
 * A progress task whose dialog shows a bar. Published numbers set the bar's position, and
 * setProgressMax hands the maximum to the UI thread through a latch-carrying runnable.
 */
package com.jalnetor.yura.async.progress;

import android.app.ProgressDialog;

import com.jalnetor.activity.MyActivity;
import com.jalnetor.yura.commons.dialog.ProgressDialogs;
import com.jalnetor.yura.commons.helpers.CoreUtils;

import java.util.concurrent.CountDownLatch;

public abstract class ProgressBarTask<Params, Progress, Result> extends ProgressTask<Params, Progress, Result> {
	public ProgressBarTask(MyActivity activity, ProgressDialog dialog) {
		super(activity, dialog);
	}

	public ProgressBarTask(MyActivity activity, int title, int text) {
		super(activity);
		setDialog(ProgressDialogs.showProgressDialog(activity, title, text));
	}

	@Override
	public void onProgressUpdate(Progress... values) {
		// A null values array advances the dialog by the helper's step; otherwise only a leading
		// Number is used, truncated to int, e.g. 42.7 sets progress 42.
		if (values == null) {
			ProgressDialogs.advanceProgress(getDialog());
		} else {
			Object progress = CoreUtils.firstOrNull(values);
			if (progress != null && progress instanceof Number)
				getDialog().setProgress(((Number) progress).intValue());
		}
	}

	public void setProgressMax(int max) {
		CountDownLatch latch = CoreUtils.newLatch();
		// ProgressMaxRunnable counts this latch down only after setMax has run on the dialog.
		getActivity().ui(new ProgressMaxRunnable(this, max, latch));
		CoreUtils.countDownAll(latch);
	}
}

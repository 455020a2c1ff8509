/*
 * Base for safe async tasks that own a ProgressDialog. The dialog is either passed in and shown by
 * the constructor or set later by a subclass. It is dismissed during cleanup, and its visibility
 * serves as a stop signal that work code can poll through isStopped.
 */
package com.jalnetor.yura.async.progress;

import android.app.ProgressDialog;

import com.jalnetor.activity.MyActivity;
import com.jalnetor.yura.async.SafeAsyncTask;
import com.jalnetor.yura.commons.dialog.ProgressDialogs;
import com.jalnetor.yura.commons.helpers.CoreUtils;

import java.util.concurrent.CountDownLatch;

public abstract class ProgressTask<Params, Progress, Result> extends SafeAsyncTask<Params, Progress, Result> {
	ProgressDialog dialog;

	public ProgressTask(MyActivity activity) {
		super(activity);
	}

	public ProgressTask(MyActivity activity, ProgressDialog dialog) {
		super(activity);
		(this.dialog = dialog).show();
	}

	@Override
	protected void onCleanup() {
		super.onCleanup();
		// The field takes the helper's return value, so later checks see that value rather than
		// the dismissed dialog.
		dialog = ProgressDialogs.dismissDialog(dialog);
	}

	/** Задача отменена или её диалог закрыт: работу пора прекратить. */
	protected boolean isStopped() {
		// A null dialog alone never stops the task; only cancellation, or a dialog that exists but
		// is not showing, does.
		return isCancelled() || dialog != null && !dialog.isShowing();
	}

	protected boolean isDialogShowing() {
		return !ProgressDialogs.isNotShowing(dialog);
	}

	protected void setDialogTitle(String text) {
		CountDownLatch latch = CoreUtils.newLatch();
		getActivity().ui(new ProgressTitleRunnable(this, text, latch));
		CoreUtils.countDownAll(latch);
	}

	protected void setDialog(ProgressDialog dialog) {
		this.dialog = dialog;
	}

	protected ProgressDialog getDialog() {
		return dialog;
	}
}

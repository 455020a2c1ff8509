/*
 * Two entry points that show a dialog, hand a TaskWork to ThreadUtils.start, and report the
 * outcome through the host. runWithProgress uses a platform ProgressDialog that stays
 * indeterminate and gives the work a listener that drops reports. runWithSavingDialog uses
 * SavingProgressDialog, whose listener updates its bars. In both, a new ManualBreakFlag is shared
 * between the dialog's cancel path and the work. The worker runnable dismisses the dialog before
 * calling p_onSuccess or p_onError.
 */
package com.jalnetor.commons.dialogs;

import android.app.ProgressDialog;
import android.content.Context;

import com.jalnetor.activity.ActivityHost;
import com.jalnetor.commons.flags.ManualBreakFlag;
import com.jalnetor.commons.utils.ContextUtils;
import com.jalnetor.commons.utils.DialogUtils;
import com.jalnetor.commons.threads.ThreadUtils;
import com.jalnetor.pub.clouds.interfaces.OnProgressListener;

public class TaskDialogs {

	public static void runWithProgress(final ActivityHost p_activity, final String p_title, final TaskWork p_task, final Runnable p_onSuccess,
			final ErrorCallback p_onError) {
		Context context = ContextUtils.unwrap(p_activity.getContext());
		final ManualBreakFlag task = new ManualBreakFlag();
		ProgressDialog progressDialog = new ProgressDialog(context);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialog.setMessage(p_title);
		progressDialog.setIndeterminate(true);
		progressDialog.setOnCancelListener(new TaskCancelListener(task));
		DialogUtils.prepare(progressDialog);
		progressDialog.show();
		ThreadUtils.start(TaskDialogs.class,
				new TaskRunnable(p_task, task, new NoopProgressListener(), p_activity, progressDialog, p_onSuccess, p_onError));
	}

	public static void runWithSavingDialog(final ActivityHost p_activity, final String p_title, final TaskWork p_task, final Runnable p_onSuccess,
			final ErrorCallback p_onError) {

		Context context = ContextUtils.unwrap(p_activity.getContext());
		ManualBreakFlag task = new ManualBreakFlag();

		ProgressDialogBase savingDialog = new SavingProgressDialog(context, p_activity, p_title, task);
		OnProgressListener listener = savingDialog.getProgressListener();

		ThreadUtils.start(TaskDialogs.class,
				new SavingTaskRunnable(p_task, task, listener, p_activity, savingDialog, p_onSuccess, p_onError));
	}
}

/*
 * Shows a titled progress dialog with a bar, a spinner and a Cancel button. Background work
 * reports through the listener from getProgressListener. DialogProgressListener posts each report
 * through the host's ui method to updateProgress. updateProgress shows the bar for a known total
 * and the spinner otherwise. Every cancel path ends in the subclass's onCancelled, while closing
 * on completion is left to callers through dismiss.
 */
package com.jalnetor.commons.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

import com.jalnetor.R;
import com.jalnetor.activity.ActivityHost;
import com.jalnetor.commons.utils.CommonUtils;
import com.jalnetor.pub.clouds.interfaces.OnProgressListener;

public abstract class ProgressDialogBase {
	private ProgressViews views = new ProgressViews();
	private OnProgressListener progressListener;
	private AlertDialog dialog;

	public ProgressDialogBase(Context context, ActivityHost activity, String title) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(title);
		View view = View.inflate(context, R.layout.saving_layout, null);
		builder.setView(view);
		views.determinateBar = (ProgressBar) CommonUtils.findView(view, R.id.progress_bar);
		views.determinateBar.setVisibility(View.GONE);
		views.indeterminateBar = (ProgressBar) CommonUtils.findView(view, R.id.progress_circle);
		// Both views start hidden, so the dialog shows neither until the first report arrives.
		views.indeterminateBar.setVisibility(View.GONE);
		builder.setNegativeButton(android.R.string.cancel, new ProgressCancelClickListener(this));
		progressListener = new DialogProgressListener(this, activity);
		dialog = builder.create();
		dialog.setOnCancelListener(new ProgressCancelListener(this));
		dialog.show();
	}

	protected abstract void onCancelled();

	public OnProgressListener getProgressListener() {
		return progressListener;
	}

	public void dismiss() {
		dialog.dismiss();
	}

	final void updateProgress(long done, long total) {
		// a total of -1 means the size is unknown
		if (total == -1) {
			views.determinateBar.setVisibility(View.GONE);
			views.indeterminateBar.setVisibility(View.VISIBLE);
		} else {
			views.determinateBar.setVisibility(View.VISIBLE);
			views.indeterminateBar.setVisibility(View.GONE);
			// Example: done 30 and total 120 set max 120 and progress 30, so the bar is a quarter
			// filled.
			views.determinateBar.setMax((int) total);
			views.determinateBar.setProgress((int) done);
		}
	}
}

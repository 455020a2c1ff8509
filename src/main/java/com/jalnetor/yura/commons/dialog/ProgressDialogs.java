/*
 * Creates and shows Android progress dialogs, and checks or advances them. The horizontal variants
 * return a new dialog that the caller owns. The indeterminate variants also store their dialog in
 * a shared static field, which dismissProgressDialog and isProgressDialogShowing read later.
 * Cancelling an indeterminate dialog runs one shared ProgressCancelListener. That listener clears
 * the field and then calls the listener passed to the most recent full show call.
 */
package com.jalnetor.yura.commons.dialog;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import com.jalnetor.activity.MyActivity;
import com.jalnetor.pub.commons.utils.StringUtils;
import com.jalnetor.yura.commons.ResourceHelper;
import com.jalnetor.yura.commons.helpers.CoreUtils;

public class ProgressDialogs {
	/**
	 * Overwritten by each indeterminate show. Cancelling sets it to null; dismissProgressDialog
	 * leaves the reference in place.
	 */
	protected static ProgressDialog progressDialog;
	/**
	 * Listener from the most recent full showProgressDialog call, read by ProgressCancelListener;
	 * may be null.
	 */
	static DialogInterface.OnCancelListener userCancelListener;
	/**
	 * Created lazily by getDefaultCancelListener and shared by every indeterminate dialog.
	 */
	private static DialogInterface.OnCancelListener defaultCancelListener;

	public static boolean isShowing(ProgressDialog progressDialog) {
		return progressDialog != null && progressDialog.isShowing();
	}

	public static boolean isNotShowing(ProgressDialog progressDialog) {
		return !isShowing(progressDialog);
	}

	/**
	 * Returns false and does nothing for a null or hidden dialog. Otherwise it adds one step, so
	 * progress 3 of max 10 becomes 4.
	 */
	public static boolean advanceProgress(ProgressDialog progressDialog) {
		if (isNotShowing(progressDialog))
			return false;
		progressDialog.incrementProgressBy(1);
		return true;
	}

	/**
	 * Always returns null, so a caller can write field = dismissDialog(field) to dismiss and clear
	 * in one statement.
	 */
	public static ProgressDialog dismissDialog(ProgressDialog progressDialog) {
		if (progressDialog != null)
			progressDialog.dismiss();
		return null;
	}

	public static ProgressDialog showProgressDialog(MyActivity activity, int stringId, int max) {
		return showHorizontalProgressDialog(activity, ResourceHelper.getString(stringId), max);
	}

	/**
	 * The title is set only when it is non-empty. The dialog is not stored in the shared field and
	 * gets no cancel listener, so the caller must keep it and dismiss it.
	 */
	public static ProgressDialog showHorizontalProgressDialog(MyActivity activity, String title, int max) {
		ProgressDialog progressDialog;
		progressDialog = new ProgressDialog(activity);
		if (CoreUtils.isNotEmptyString(title))
			progressDialog.setTitle(title);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialog.setMax(max);
		progressDialog.show();
		return progressDialog;
	}

	public static final ProgressDialog showProgressDialog(MyActivity activity, int messageId) {
		return showProgressDialog(activity, ResourceHelper.getString(messageId));
	}

	public static final ProgressDialog showProgressDialog(MyActivity activity, String message) {
		return showProgressDialog(activity, null, message, true, null);
	}

	public static final ProgressDialog showProgressDialog(MyActivity activity, String title, String message) {
		return showProgressDialog(activity, title, message, true, null);
	}

	public static final ProgressDialog showProgressDialog(MyActivity activity, String message, boolean cancelable) {
		return showProgressDialog(activity, message, cancelable, null);
	}

	public static final ProgressDialog showProgressDialog(MyActivity activity, String message,
														  DialogInterface.OnCancelListener cancelListener) {
		return showProgressDialog(activity, message, true, cancelListener);
	}

	public static final ProgressDialog showProgressDialog(MyActivity activity, int stringId, boolean cancelable,
														  DialogInterface.OnCancelListener cancelListener) {
		return showProgressDialog(activity, null, ResourceHelper.getString(stringId), cancelable, cancelListener);
	}

	public static final ProgressDialog showProgressDialog(MyActivity activity, String message, boolean cancelable,
														  DialogInterface.OnCancelListener cancelListener) {
		return showProgressDialog(activity, null, message, cancelable, cancelListener);
	}

	public static final ProgressDialog showProgressDialog(MyActivity activity, String title, String message,
														  boolean cancelable,
														  DialogInterface.OnCancelListener cancelListener) {
		// Returns null without creating a dialog once the activity is finalized, so callers must
		// handle a null result.
		if (activity.isFinalized())
			return null;
		progressDialog = new ProgressDialog(activity);
		if (!StringUtils.isNullOrEmpty(title))
			progressDialog.setTitle(title);
		progressDialog.setMessage(message);
		progressDialog.setIndeterminate(true);
		progressDialog.setCancelable(cancelable);
		// The default listener is installed instead of cancelListener so that the shared field is
		// cleared before the caller's listener runs.
		progressDialog.setOnCancelListener(getDefaultCancelListener());
		// Assigned on every call, so passing null here also drops a listener left by an earlier
		// dialog.
		userCancelListener = cancelListener;
		progressDialog.show();
		return progressDialog;
	}

	/**
	 * Dismisses progress dialog.
	 */
	public static final void dismissProgressDialog() {
		// Any exception from dismiss is swallowed.
		try {
			if (progressDialog != null)
				progressDialog.dismiss();
		} catch (Exception ignored) {
		}
	}

	public static final boolean isProgressDialogShowing() {
		// False when no dialog has been shown yet or the last one was cancelled.
		return progressDialog == null ? false : progressDialog.isShowing();
	}

	private static DialogInterface.OnCancelListener getDefaultCancelListener() {
		if (defaultCancelListener == null)
			defaultCancelListener = new ProgressCancelListener();
		return defaultCancelListener;
	}
}

/*
 * Progress task whose dialog is either supplied and shown by the parent constructor, or built from
 * a string resource id through ProgressDialogs.showProgressDialog and stored with setDialog, with
 * no further show call.
 */
package com.jalnetor.yura.async.progress;

import android.app.ProgressDialog;

import com.jalnetor.activity.MyActivity;
import com.jalnetor.yura.commons.dialog.ProgressDialogs;

public abstract class ResourceProgressTask<Params, Progress, Result> extends ProgressTask<Params, Progress, Result> {
	public ResourceProgressTask(MyActivity activity, ProgressDialog dialog) {
		super(activity, dialog);
	}

	public ResourceProgressTask(MyActivity activity, int stringWaitText) {
		super(activity);
		setDialog(ProgressDialogs.showProgressDialog(activity, stringWaitText));
	}
}

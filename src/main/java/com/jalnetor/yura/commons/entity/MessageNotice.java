/*
 * Holds a message text and a flag choosing between a toast and a dialog, and show then displays it
 * that way. The setters that format a message or load a resource string return this for chaining.
 * The setDialog variants also turn useToast off, so the order of calls decides the display mode.
 */
package com.jalnetor.yura.commons.entity;

import static com.jalnetor.yura.commons.ResourceHelper.getString;
import static com.jalnetor.yura.commons.text3.TextUtils2.formatWith;

import com.jalnetor.activity.MyActivity;
import com.jalnetor.yura.commons.dialog.Dialogs;
import com.jalnetor.yura.commons.dialog.Toasts;

public class MessageNotice {

	/**
	 * Starts true, so a notice built with the no-argument constructor shows as a toast.
	 */
	public boolean useToast = true;
	public String message;

	public MessageNotice() {
	}

	public MessageNotice(boolean useToast, int resId) {
		this.useToast = useToast;
		setMessageRes(resId);
	}

	public MessageNotice(boolean useToast, String message) {
		this.useToast = useToast;
		this.message = message;
	}

	public MessageNotice setMessage( String message, Object... args ) {
		this.message = formatWith(message, args);
		return this;
	}

	public MessageNotice setMessageRes( int resId ) {
		message = getString(resId);
		return this;
	}

	public void setDialogMessageRes( int resId ) {
		useToast = false;
		setMessageRes(resId);
	}

	public void setDialogMessage( String message, Object... args ) {
		useToast = false;
		setMessage(message, args);
	}

	/**
	 * activity is only used on the dialog path; the toast path ignores it.
	 */
	public void show( MyActivity activity ) {
		if (useToast)
			Toasts.showToast(message);
		else
			Dialogs.showMessage(activity, message);
	}

}

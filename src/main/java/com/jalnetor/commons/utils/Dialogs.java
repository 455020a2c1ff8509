/*
 * Shows modal dialogs whose body is a bold TextView with clickable links, and runs a callback once
 * the dialog is dismissed. The three convenience methods each route to showDialog with a title and
 * a callback.
 */
package com.jalnetor.commons.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.text.method.LinkMovementMethod;
import android.view.WindowManager;
import android.widget.TextView;

public class Dialogs {
	public static void showError(Context context, CharSequence text) {
		showDialog(context, null, text, new NoOpRunnable());
	}

	public static void showMessage(Context context, CharSequence text) {
		showErrorThen(context, text, new SilentRunnable());
	}

	public static void showErrorThen(Context context, CharSequence text, Runnable callback) {
		showDialog(context, "Error", text, callback);
	}

	/**
	 * callback must not be null, because RunOnDismiss runs it without a check; it fires whether
	 * the dialog is dismissed or cancelled.
	 */
	public static void showDialog(Context context, String title, CharSequence text, Runnable callback) {
		context = ContextUtils.getBaseContext(context);
		TextView tv = new TextView(context);
		tv.setPadding(20, 20, 20, 20);
		tv.setText(text);
		// Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so the text is 16dp.
		tv.setTextSize(1, 16);
		tv.setTypeface(null, Typeface.BOLD);
		// Lets links inside Spanned text respond to taps.
		tv.setMovementMethod(LinkMovementMethod.getInstance());

		AlertDialog dialog = new AlertDialog.Builder(context).setView(tv).setCancelable(true).setTitle(title).create();
		dialog.setOnDismissListener(new RunOnDismiss(callback));
		dialog.show();
	}

	/**
	 * The dialog must already have a window. OR-ing in FLAG_SECURE keeps the existing flags and
	 * blocks screenshots of the dialog.
	 */
	public static void markSecure(Dialog dialog) {
		WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
		layoutParams.flags |= WindowManager.LayoutParams.FLAG_SECURE;
		dialog.getWindow().setAttributes(layoutParams);
	}

}

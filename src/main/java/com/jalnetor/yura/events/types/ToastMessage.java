package com.jalnetor.yura.events.types;

import com.jalnetor.yura.activity.YActivity;
import com.jalnetor.yura.commons.ResourceHelper;
import com.jalnetor.yura.commons.dialog.Dialogs;

/* Message to be displayed to user as modal window. It can be shown only once. */

public class ToastMessage extends BusEvent {

	private final String	message;
	private boolean			shown = false;

	public ToastMessage(String message) {
		this.message = message;
	}

	public ToastMessage(int resourceId) {
		this(ResourceHelper.getResourceString(resourceId));
	}

	public ToastMessage(int resourceId, Object... args) {
		this(String.format(ResourceHelper.getResourceString(resourceId), args));
	}

	/**
	 * Runs the text through String.format, so a literal '%' in it must be written as "%%".
	 */
	public ToastMessage(String msg, Object... args) {
		this(String.format(msg, args));
	}

	public void show(YActivity activity) {
		if (shown)
			// Show only once.
			return;
		// When skipped here, shown stays false, so a later call with the current activity can
		// still show the message.
		if (YActivity.currentActivity != activity)
			// Do not show if dialog's activity is not active.
			return;
		Dialogs.showMessage(activity, message);
		shown = true;
	}

	@Override
	public String toString() {
		return String.format("%s. Message: %s", super.toString(), message);
	}
}

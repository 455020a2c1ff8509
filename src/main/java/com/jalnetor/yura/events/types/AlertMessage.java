/*
 * Event carrying toast text, built from a literal, a string resource, or either one used as a
 * format pattern with arguments. The shown flag makes each instance raise its toast at most once,
 * however many listeners call show.
 */
package com.jalnetor.yura.events.types;

import com.jalnetor.yura.commons.ResourceHelper;
import com.jalnetor.yura.commons.dialog.Toasts;

/* Short message to be displayed to user as toast.
 * It can be shown only once. */

public class AlertMessage extends BusEvent {

	private final String	text;
	private boolean			shown = false;

	public AlertMessage(String text) {
		this.text = text;
	}

	public AlertMessage(int resourceId) {
		this(ResourceHelper.getResourceString(resourceId));
	}

	public AlertMessage(int resourceId, Object... args) {
		this(String.format(ResourceHelper.getResourceString(resourceId), args));
	}

	public AlertMessage(String text, Object... args) {
		this(String.format(text, args));
	}

	public void show() {
		if (shown)
			return;
		Toasts.showToast(text);
		shown = true;
	}

	@Override
	public String toString() {
		return String.format("%s. Showed: %b. Text: %s", super.toString(), shown, text);
	}
}

package com.jalnetor.syncforflickr.events;

import com.jalnetor.yura.commons.error.Casts;
import com.jalnetor.yura.events.types.ErrorEvent;

/** An error to show on the current screen (null: nothing to show). */
public class ErrorReporter extends ErrorEvent {

	public ErrorReporter(Exception error) {
		super(error, null);
	}

	public void send() {
		post();
	}

	public static <T> T unexpected(Object value) {
		return Casts.throwUnexpected(value);
	}
}

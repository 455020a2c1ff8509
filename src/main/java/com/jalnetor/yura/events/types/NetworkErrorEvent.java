package com.jalnetor.yura.events.types;

import java.net.UnknownHostException;

/* Network state event.
 *
 * Holds the error that occurred, or null in the "exception" field if there was none. */

public class NetworkErrorEvent extends BusEvent {

	public final Exception	exception;

	protected NetworkErrorEvent(Exception exception) {
		this.exception = exception;
	}

	public static void postNoError() {
		new NetworkErrorEvent(null).post();
	}

	/**
	 * Relies on postError turning null into an UnknownHostException.
	 */
	public static void postUnknownHost() {
		NetworkErrorEvent.postError(null);
	}

	public static void postError(Exception exception) {
		// A null argument becomes an UnknownHostException, so only postNoError posts an event with
		// a null exception.
		Exception exception_ = exception == null ? new UnknownHostException() : exception;
		new NetworkErrorEvent(exception_).post();
	}
}

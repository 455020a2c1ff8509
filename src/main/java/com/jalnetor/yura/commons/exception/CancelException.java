/*
 * Unchecked exception that signals cancellation. It has the usual constructor set taking nothing,
 * a message, a cause, or a message and a cause.
 */
package com.jalnetor.yura.commons.exception;

public class CancelException extends RuntimeException {

	private static final long serialVersionUID = 4653436675877309665L;

	public CancelException() {
	}

	public CancelException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}

	public CancelException(String detailMessage) {
		super(detailMessage);
	}

	public CancelException(Throwable throwable) {
		super(throwable);
	}

}

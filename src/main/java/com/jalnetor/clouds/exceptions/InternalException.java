/*
 * Distinct CloudException subtype for internal errors; each constructor forwards its message and
 * cause unchanged to the superclass.
 */
package com.jalnetor.clouds.exceptions;

public class InternalException extends CloudException {
	private static final long serialVersionUID = -6523796158939795186L;

	public InternalException() {
		super();
	}

	public InternalException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}

	public InternalException(String detailMessage) {
		super(detailMessage);
	}

	public InternalException(Throwable throwable) {
		super(throwable);
	}
}

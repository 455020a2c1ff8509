/*
 * Distinct CloudException subtype for a wrong item type; each constructor forwards its message and
 * cause unchanged to the superclass.
 */
package com.jalnetor.clouds.exceptions;

public class IllegalTypeException extends CloudException {
	private static final long serialVersionUID = 1L;

	public IllegalTypeException() {
		super();
	}

	public IllegalTypeException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}

	public IllegalTypeException(String detailMessage) {
		super(detailMessage);
	}

	public IllegalTypeException(Throwable throwable) {
		super(throwable);
	}
}

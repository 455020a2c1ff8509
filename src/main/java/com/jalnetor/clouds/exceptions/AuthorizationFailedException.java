/*
 * Separate CloudException subtype so failed authorization can be caught on its own; each
 * constructor forwards message and cause unchanged.
 */
package com.jalnetor.clouds.exceptions;

public class AuthorizationFailedException extends CloudException {
	private static final long serialVersionUID = -9162285303806893624L;

	/**
	 * Leaves both message and cause null.
	 */
	public AuthorizationFailedException() {
	}

	public AuthorizationFailedException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}

	public AuthorizationFailedException(String detailMessage) {
		super(detailMessage);
	}

	public AuthorizationFailedException(Throwable throwable) {
		super(throwable);
	}
}

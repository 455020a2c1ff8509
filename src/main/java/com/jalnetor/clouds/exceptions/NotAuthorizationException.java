/*
 * Kept separate from AuthorizationFailedException so callers can tell a request made without
 * authorization from other auth errors; constructors forward message and cause unchanged.
 */
package com.jalnetor.clouds.exceptions;

/** Ошибка запроса, если нет авторизации. */
public class NotAuthorizationException extends CloudException {
	private static final long serialVersionUID = 4040671158276451153L;

	public NotAuthorizationException() {
		super();
	}

	public NotAuthorizationException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}

	public NotAuthorizationException(String detailMessage) {
		super(detailMessage);
	}

	public NotAuthorizationException(Throwable throwable) {
		super(throwable);
	}
}

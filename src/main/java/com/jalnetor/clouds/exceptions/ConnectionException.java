/*
 * Distinct CloudException subtype so connection problems can be caught apart from other cloud
 * errors; every constructor just forwards message and cause.
 */
package com.jalnetor.clouds.exceptions;

public class ConnectionException extends CloudException {
	private static final long serialVersionUID = -1603281749944238213L;

	public ConnectionException() {
		super();
	}

	public ConnectionException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}

	public ConnectionException(String detailMessage) {
		super(detailMessage);
	}

	public ConnectionException(Throwable throwable) {
		super(throwable);
	}
}

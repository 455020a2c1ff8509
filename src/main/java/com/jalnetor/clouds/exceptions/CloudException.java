/*
 * Abstract checked base that every exception in this package extends, so callers can catch
 * CloudException broadly; constructors only forward to Exception.
 */
package com.jalnetor.clouds.exceptions;

public abstract class CloudException extends Exception {
	private static final long serialVersionUID = -8405531632261025207L;

	public CloudException() {
		super();
	}

	public CloudException(String detailMessage) {
		super(detailMessage);
	}

	public CloudException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}

	public CloudException(Throwable throwable) {
		super(throwable);
	}
}

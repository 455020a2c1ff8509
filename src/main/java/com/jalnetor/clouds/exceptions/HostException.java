/*
 * Distinct CloudException subtype for host errors; each constructor forwards its message and cause
 * unchanged to the superclass.
 */
package com.jalnetor.clouds.exceptions;

public class HostException extends CloudException {
	private static final long serialVersionUID = -1603281749944238213L;

	public HostException() {
		super();
	}

	public HostException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}

	public HostException(String detailMessage) {
		super(detailMessage);
	}

	public HostException(Throwable throwable) {
		super(throwable);
	}
}

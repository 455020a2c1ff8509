/*
 * Unchecked exception for network failures, with constructors taking nothing, a message, a cause,
 * or a message and a cause.
 */
package com.jalnetor.yura.commons.exception;

public class NetworkException extends RuntimeException {

	private static final long serialVersionUID = 6250864640196925433L;

	public NetworkException() {
	}

	public NetworkException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}

	public NetworkException(String detailMessage) {
		super(detailMessage);
	}

	public NetworkException(Throwable throwable) {
		super(throwable);
	}

}

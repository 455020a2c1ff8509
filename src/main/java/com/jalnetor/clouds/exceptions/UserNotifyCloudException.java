/*
 * Every constructor takes a message, so the error always has text to show; the cause is optional.
 */
package com.jalnetor.clouds.exceptions;

/** Сообщить пользователю об ошибке. */
public class UserNotifyCloudException extends CloudException {
	private static final long serialVersionUID = -3949186038814232286L;

	public UserNotifyCloudException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}

	public UserNotifyCloudException(String detailMessage) {
		super(detailMessage);
	}
}

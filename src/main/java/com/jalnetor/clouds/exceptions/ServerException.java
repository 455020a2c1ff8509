/*
 * Server-side cloud error that can carry an error code and extra details; toString appends the
 * details on a new line when they are present.
 */
package com.jalnetor.clouds.exceptions;

import com.jalnetor.commons.utils.CommonUtils;

public class ServerException extends CloudException {
	private static final long serialVersionUID = 3776448084992770036L;

	public ServerException() {
		super();
	}

	public ServerException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}

	public ServerException(String detailMessage) {
		// Delegates with a null code; the cast is needed because a bare null would match both the
		// String and the Throwable two-argument constructors.
		this(detailMessage, (String) null);
	}

	public ServerException(String detailMessage, String code) {
		super(detailMessage);
		this.code = code;
	}

	public ServerException(Throwable throwable) {
		super(throwable);
	}

	/** Код ошибки, если мы его знаем. */
	public String code;
	/** Доп. информация. */
	public String details;

	@Override
	public String toString() {
		// Empty details keep the standard text; otherwise a message "x" with details "y" prints
		// the usual text, then "\r\n", then "y".
		if (CommonUtils.isEmptyString(details))
			return super.toString();
		return super.toString() + "\r\n" + details;
	}
}

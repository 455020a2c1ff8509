/*
 * Distinct CloudException subtype for too many files; each constructor forwards its message and
 * cause unchanged to the superclass.
 */
package com.jalnetor.clouds.exceptions;

public class TooManyFilesException extends CloudException {
	private static final long serialVersionUID = 856546738625065993L;

	public TooManyFilesException() {
		super();
	}

	public TooManyFilesException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}

	public TooManyFilesException(String detailMessage) {
		super(detailMessage);
	}

	public TooManyFilesException(Throwable throwable) {
		super(throwable);
	}
}

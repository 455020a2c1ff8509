/*
 * Unchecked exception whose message is the toString of the given method object, or null when that
 * object is null.
 */
package com.jalnetor.yura.commons.exception;

public class NotImplementedException extends RuntimeException {

	private static final long serialVersionUID = -6033371039025507969L;

	public NotImplementedException() {
	}

	public NotImplementedException(Object method) {
		super(method == null ? null : method.toString());
	}

}

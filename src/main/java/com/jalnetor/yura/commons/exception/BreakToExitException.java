/*
 * Unchecked exception with no message; the static Throw method raises it in a single call.
 */
package com.jalnetor.yura.commons.exception;

public class BreakToExitException extends RuntimeException {

	private static final long	serialVersionUID	= 210841670297751268L;

	public BreakToExitException() {
		super();
	}

	public static void Throw() {
		throw new BreakToExitException();
	}

}

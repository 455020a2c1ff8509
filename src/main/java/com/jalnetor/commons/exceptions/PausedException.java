/*
 * Unchecked exception whose message is always "Cancelled".
 */
package com.jalnetor.commons.exceptions;

public class PausedException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public PausedException() {
		super("Cancelled");
	}
}

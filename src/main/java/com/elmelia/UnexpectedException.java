package com.elmelia;

/** Thrown for a value or state that the code does not expect. */
public class UnexpectedException extends RuntimeException {

	public UnexpectedException() {
		super("Unexpected");
	}

	public UnexpectedException(Object value) {
		super("Unexpected: " + value);
	}
}

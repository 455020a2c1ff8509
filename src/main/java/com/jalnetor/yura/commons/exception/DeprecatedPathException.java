/*
 * Unchecked exception with only the default constructor, so it carries no message or cause.
 */
package com.jalnetor.yura.commons.exception;

public class DeprecatedPathException extends RuntimeException {

	private static final long serialVersionUID = -8862730054992321369L;

}

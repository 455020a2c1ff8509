package com.jalnetor.clouds.exceptions;

/** Конфликт имён: такой путь уже есть. */
public class ConflictPathNameCloudException extends CloudException {
	/**
	 * Only the implicit no-argument constructor exists, so it carries no message.
	 */
	private static final long serialVersionUID = -2479295654079776341L;
}

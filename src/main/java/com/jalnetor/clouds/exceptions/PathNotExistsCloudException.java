package com.jalnetor.clouds.exceptions;

/** Ошибка: путь не существует. */
public class PathNotExistsCloudException extends CloudException {
	/**
	 * Has only the implicit constructor, so it never carries a message.
	 */
	private static final long serialVersionUID = -7757379078566916365L;
}

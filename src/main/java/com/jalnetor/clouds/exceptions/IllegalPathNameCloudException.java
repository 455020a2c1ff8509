/*
 * Marker CloudException subtype with only the default constructor, so it never carries a message.
 */
package com.jalnetor.clouds.exceptions;

public class IllegalPathNameCloudException extends CloudException {
	private static final long serialVersionUID = -2763309697100956622L;
}

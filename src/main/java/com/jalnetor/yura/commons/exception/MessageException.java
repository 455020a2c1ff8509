/*
 * Unchecked exception whose message is the string resource looked up by id through
 * ResourceHelper.getString, with an optional cause.
 */
package com.jalnetor.yura.commons.exception;

import static com.jalnetor.yura.commons.ResourceHelper.getString;

public class MessageException extends RuntimeException {

	private static final long serialVersionUID = 7118196949643480402L;

	public MessageException(int resId) {
		super(getString(resId));
	}

	public MessageException(int messageId, Throwable cause) {
		super(getString(messageId), cause);
	}

}

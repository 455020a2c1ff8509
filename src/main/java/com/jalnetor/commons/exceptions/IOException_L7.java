/*
 * IOException whose cause-taking constructors attach the cause through initCause instead of a
 * cause-taking super constructor.
 */
package com.jalnetor.commons.exceptions;

import java.io.IOException;

public class IOException_L7 extends IOException {
	private static final long serialVersionUID = 1L;

	public IOException_L7() {
		super();
	}

	public IOException_L7(String detailMessage) {
		super(detailMessage);
	}

	public IOException_L7(Throwable inner) {
		super();
		// super() leaves the cause unset, so this one initCause call is allowed; a second call
		// would throw IllegalStateException.
		initCause(inner);
	}

	public IOException_L7(String detailMessage, Throwable inner) {
		super(detailMessage);
		initCause(inner);
	}
}

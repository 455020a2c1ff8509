/*
 * Unchecked exception that carries only a message and no other state.
 */
package com.jalnetor.filebrowser.entity;

public class SelectExternalStoragePathExpectedException extends RuntimeException {

	private static final long serialVersionUID = 308682516130711341L;

	public SelectExternalStoragePathExpectedException(String message) {
		super(message);
	}

}

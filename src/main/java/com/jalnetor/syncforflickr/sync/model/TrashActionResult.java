/*
 * The outcome of one TrashActionTask run, handed to its callback; success means no entry failed.
 */
package com.jalnetor.syncforflickr.sync.model;

public class TrashActionResult {

	public TrashAction action;
	public boolean success;

	public TrashActionResult(TrashAction action, boolean success) {
		this.action = action;
		this.success = success;
	}

	public boolean isSuccessfulRestore() {
		return success && action == TrashAction.restore;
	}

}

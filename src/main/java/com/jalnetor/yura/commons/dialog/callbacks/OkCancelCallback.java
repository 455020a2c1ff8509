/*
 * Callback with one method for confirmation and one for cancellation.
 */
package com.jalnetor.yura.commons.dialog.callbacks;

public interface OkCancelCallback {
	void onOk();

	void onCancel();
}

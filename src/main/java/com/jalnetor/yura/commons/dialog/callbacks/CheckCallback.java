/*
 * Callback that receives the check box state on confirm, or a notice of cancellation.
 */
package com.jalnetor.yura.commons.dialog.callbacks;

public interface CheckCallback {
	void onConfirm(boolean checked);
	void onCancel();
}

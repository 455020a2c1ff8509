/*
 * Callback that receives the chosen list picker item and its index, or a cancellation.
 */
package com.jalnetor.yura.commons.dialog.callbacks;

import com.jalnetor.yura.controls.listpicker.ListPickerItem;

public interface ChooseCallback {
	void onChoose(ListPickerItem item, int itemIndex);

	void onCancel();
}

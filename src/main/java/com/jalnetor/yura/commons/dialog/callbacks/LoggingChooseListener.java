/*
 * ChooseCallback that only writes each choice and its index, or each cancellation, to the
 * developer diagnostic log.
 */
package com.jalnetor.yura.commons.dialog.callbacks;

import com.jalnetor.yura.commons.entity.DiagnosticTags;
import com.jalnetor.yura.controls.listpicker.ListPickerItem;

public class LoggingChooseListener implements ChooseCallback {
	@Override
	public void onChoose(ListPickerItem item, int itemIndex) {
		DiagnosticTags.logDev("Choose %s. Index: %d", item, itemIndex);
	}

	@Override
	public void onCancel() {
		DiagnosticTags.logDev("Cancel choose");
	}
}

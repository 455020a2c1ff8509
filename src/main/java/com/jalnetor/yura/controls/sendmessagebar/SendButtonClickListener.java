/*
 * Forwards a click on the send bar's button into the bar's send path. It reads the message field's
 * text at click time and passes it to sendMessage, which validates and dispatches it.
 */
package com.jalnetor.yura.controls.sendmessagebar;

import android.view.View;

import com.jalnetor.yura.commons.edit.EditTextHelper;

class SendButtonClickListener implements View.OnClickListener {

	final SendMessageBarLayout layout;

	SendButtonClickListener(SendMessageBarLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onClick(View v) {
		String text = EditTextHelper.getText(layout.messageEdit);
		layout.sendMessage(text);
	}
}

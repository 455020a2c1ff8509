/*
 * Passes text sent from the message bar to ReplyFragment.postMessage.
 */
package com.jalnetor.syncforflickr.groups.reply;

import com.jalnetor.yura.controls.sendmessagebar.OnSendMessageListener;

class ReplyFragmentSendListener implements OnSendMessageListener {
	final ReplyFragment fragment;

	ReplyFragmentSendListener(ReplyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onMessageSend(String text) {
		fragment.postMessage(text);
	}
}

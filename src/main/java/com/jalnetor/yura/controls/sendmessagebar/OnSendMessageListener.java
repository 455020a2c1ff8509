/*
 * Callback that receives text the send bar has accepted for sending.
 */
package com.jalnetor.yura.controls.sendmessagebar;

public interface OnSendMessageListener {
	void onMessageSend(String text);
}

/*
 * Forwards text from the send bar to CommentsFragment.addComment, which inserts it at the top of
 * the comment list.
 */
package com.jalnetor.syncforflickr.filesviewer.fragment.details;

import com.jalnetor.yura.controls.sendmessagebar.OnSendMessageListener;

class CommentSendListener implements OnSendMessageListener {

	final CommentsFragment fragment;

	CommentSendListener(CommentsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onMessageSend(String text) {
		fragment.addComment(text);
	}
}

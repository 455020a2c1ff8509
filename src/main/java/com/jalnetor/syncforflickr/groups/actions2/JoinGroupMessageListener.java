/*
 * Forwards text from the join message dialog to JoinGroupController.onMessage, which answers the
 * stored pending callback.
 */
package com.jalnetor.syncforflickr.groups.actions2;

import com.jalnetor.commons.batch.BatchBlock;

class JoinGroupMessageListener implements BatchBlock<String> {
	final JoinGroupController controller;

	JoinGroupMessageListener(JoinGroupController controller) {
		this.controller = controller;
	}

	@Override
	public void process(String text) {
		controller.onMessage(text);
	}
}

/*
 * Hands each callback that the join API registers to JoinGroupController.requestJoin, which asks
 * the user for a message and answers it.
 */
package com.jalnetor.syncforflickr.groups.actions2;

import com.jalnetor.syncforflickr.callbacks.CallbackRegistrar;
import com.jalnetor.syncforflickr.callbacks.StringCallback;

class JoinGroupStatusListener implements CallbackRegistrar {
	final JoinGroupController controller;

	JoinGroupStatusListener(JoinGroupController controller) {
		this.controller = controller;
	}

	@Override
	public void register(StringCallback cb) {
		controller.requestJoin(cb);
	}
}

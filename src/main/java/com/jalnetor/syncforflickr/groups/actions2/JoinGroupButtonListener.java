/*
 * Starts the join request when the positive button of the join message dialog is pressed; other
 * buttons do nothing here.
 */
package com.jalnetor.syncforflickr.groups.actions2;

import android.view.View;

import com.jalnetor.yura.controls.buttonsbar.ButtonType;
import com.jalnetor.yura.controls.buttonsbar.ButtonsBarListener;

class JoinGroupButtonListener implements ButtonsBarListener {
	final JoinGroupController controller;

	JoinGroupButtonListener(JoinGroupController controller) {
		this.controller = controller;
	}

	@Override
	public void onBarButtonClick(View v, ButtonType type) {
		if (type == ButtonType.positive) {
			controller.sendJoinRequest();
		}
	}
}

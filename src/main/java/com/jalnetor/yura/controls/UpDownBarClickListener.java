/*
 * Hides the bar on any click. hide does nothing when the bar is not VISIBLE.
 */
package com.jalnetor.yura.controls;

import android.view.View;

class UpDownBarClickListener implements View.OnClickListener {

	final MyAninatedUpDownBar owner;

	UpDownBarClickListener(MyAninatedUpDownBar owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.hide();
	}
}

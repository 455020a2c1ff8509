/*
 * Shows the refresh icon's hint on a long press and returns true to mark the event as consumed.
 */
package com.jalnetor.yura.controls;

import android.view.View;

class RefreshIconLongClickListener implements View.OnLongClickListener {

	final MyRefreshIcon icon;

	RefreshIconLongClickListener(MyRefreshIcon icon) {
		this.icon = icon;
	}

	@Override
	public boolean onLongClick(View v) {
		icon.showHint();
		return true;
	}
}

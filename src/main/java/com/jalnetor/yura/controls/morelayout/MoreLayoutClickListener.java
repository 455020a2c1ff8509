/*
 * Runs only when an outer listener is set: it switches the holder to loading, then passes the
 * click on.
 */
package com.jalnetor.yura.controls.morelayout;

import android.view.View;

class MoreLayoutClickListener implements View.OnClickListener {
	final MoreLayout layout;

	MoreLayoutClickListener(MoreLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onClick(View view) {
		if (layout.clickListener != null) {
			layout.loadingView.setLoading(true);
			layout.clickListener.onClick(view);
		}
	}
}

/*
 * Routes clicks on the connection problems bar: the list container dismisses the error, the header
 * view opens it through checkShown, and any other view goes to Casts.unexpected.
 */
package com.jalnetor.syncforflickr.commons.fragments.bars;

import android.view.View;

import com.jalnetor.yura.commons.error.Casts;

class ConnectionProblemsClickListener implements View.OnClickListener {
	final ConnectionProblemsBarFragment fragment;

	ConnectionProblemsClickListener(ConnectionProblemsBarFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View widget) {
		if (widget == fragment._.listContainer) {
			fragment.dismissError();
		} else if (widget == fragment._.headerView) {
			fragment.checkShown();
		} else {
			Casts.unexpected(widget);
		}
	}
}

/*
 * Routes clicks on the sync errors bar: the container view opens the status log, the content view
 * only calls checkShown to reset and hide the count, and any other view goes to Casts.unexpected.
 */
package com.jalnetor.syncforflickr.commons.fragments.bars;

import android.view.View;

import com.jalnetor.yura.commons.error.Casts;

class SyncErrorsClickListener implements View.OnClickListener {
	final SyncErrorsBarFragment fragment;

	SyncErrorsClickListener(SyncErrorsBarFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View widget) {
		if (widget == fragment._.containerView) {
			fragment.openStatusLog();
		} else if (widget == fragment._.contentView) {
			fragment.checkShown();
		} else {
			Casts.unexpected(widget);
		}
	}
}

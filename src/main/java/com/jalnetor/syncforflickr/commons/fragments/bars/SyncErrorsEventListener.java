/*
 * Refreshes the sync errors bar from AppState on each activity bus change, but only while
 * busSubscription is set, that is between onActivityCreated and onDestroy; isSentEvents is
 * ignored.
 */
package com.jalnetor.syncforflickr.commons.fragments.bars;

import com.elmelia.activity.ActivityBusListener;

class SyncErrorsEventListener implements ActivityBusListener {
	final SyncErrorsBarFragment fragment;

	SyncErrorsEventListener(SyncErrorsBarFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onChanged(boolean isSentEvents) {
		if (fragment.busSubscription != null) {
			fragment.updateBar();
		}
	}
}

/*
 * Refreshes the connection problems bar from the shared AppState.connectionError whenever the
 * activity bus reports a change.
 */
package com.jalnetor.syncforflickr.commons.fragments.bars;

import com.jalnetor.syncforflickr.extractors.AppState;
import com.elmelia.activity.ActivityBusListener;

class ConnectionProblemsEventListener implements ActivityBusListener {
	final ConnectionProblemsBarFragment fragment;

	ConnectionProblemsEventListener(ConnectionProblemsBarFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onChanged(boolean isSentEvents) {
		// busSubscription is null before onActivityCreated subscribes and after onDestroy, so
		// changes outside that window are dropped; isSentEvents is not used.
		if (fragment.busSubscription != null) {
			Exception error = AppState.connectionError;
			fragment.showError(error);
		}
	}
}

/*
 * Shows a bar for network errors and keeps it in step with two sources: NetworkErrorEvent arrivals
 * on the app event bus, and the shared AppState.connectionError, which is read whenever the
 * activity bus reports a change. Both paths end in showError, which stores the exception and
 * switches the ToggleHolder. ConnectionProblemsClickListener sends header clicks to checkShown,
 * which opens ErrorActivity for the stored error. It sends list container clicks to dismissError,
 * which clears both the stored error and the shared one. The holder is built before the event
 * registrations in onActivityCreated, since showError and the click handlers all use it.
 */
package com.jalnetor.syncforflickr.commons.fragments.bars;

import android.os.Bundle;
import android.view.View;

import com.jalnetor.errors.activity.ErrorActivity;
import com.jalnetor.syncforflickr.R;
import com.jalnetor.syncforflickr.commons.holders.panels.ToggleHolder;
import com.jalnetor.syncforflickr.extractors.AppState;
import com.jalnetor.yura.activity.YActivity;
import com.jalnetor.yura.commons.helpers.CoreUtils;
import com.jalnetor.yura.commons.helpers.TypeUtils;
import com.jalnetor.yura.events.types.BusEvent;
import com.jalnetor.yura.events.types.NetworkErrorEvent;
import com.jalnetor.yura.fragments.YFragment;
import com.elmelia.activity.ActivityBusListener;
import com.elmelia.eventing.ActivityEventSubscriber;

public class ConnectionProblemsBarFragment extends YFragment {
	private View.OnClickListener clickListener;
	ActivityEventSubscriber busSubscription;
	/**
	 * Latest exception passed to showError; null when no error is stored.
	 */
	private Exception error;
	private ActivityBusListener eventListener2;
	ToggleHolder _;

	public ConnectionProblemsBarFragment() {
		clickListener = new ConnectionProblemsClickListener(this);
		eventListener2 = new ConnectionProblemsEventListener(this);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_conn_problems_bar;
	}

	@Override
	public void onActivityCreated(Bundle state) {
		super.onActivityCreated(state);

		_ = new ToggleHolder(this, clickListener);

		registerEvents();

		// When castTo gives null, the subscription is skipped and busSubscription stays null, so
		// ConnectionProblemsEventListener ignores every activity bus change.
		YActivity activity = CoreUtils.castTo((Object) getActivity(), YActivity.class);
		if (activity != null) {
			busSubscription = new ActivityEventSubscriber();
			activity.getActivityBus().subscribe(busSubscription, eventListener2);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		clickListener = null;
		// With busSubscription null, ConnectionProblemsEventListener stops forwarding activity bus
		// changes once the fragment is destroyed.
		busSubscription = null;
	}

	@Override
	protected boolean acceptsEvent(BusEvent busEvent) {
		return super.acceptsEvent(busEvent) || TypeUtils.isInstanceOf(busEvent, NetworkErrorEvent.class);
	}

	@Override
	public void onAppEvent(BusEvent event) {
		super.onAppEvent(event);

		if (event instanceof NetworkErrorEvent) {
			Exception error2 = ((NetworkErrorEvent) event).exception;
			showError(error2);
		}
	}

	/**
	 * A null exception calls hideProgress on the holder and a non-null one calls showProgress; the
	 * exception is kept for checkShown.
	 */
	void showError(Exception e) {
		error = e;
		if (error == null) {
			_.hideProgress();
		} else {
			_.showProgress();
		}
	}

	/**
	 * The error stays stored after ErrorActivity opens, so another header click opens it again.
	 */
	final void checkShown() {
		_.hideProgress();

		if (error != null) {
			ErrorActivity.show(getYActivity(), error);
		}
	}

	/**
	 * AppState.connectionError is cleared too; otherwise the next activity bus change would read
	 * the old error back and show it again.
	 */
	final void dismissError() {
		_.hideProgress();
		error = null;
		AppState.connectionError = null;
	}
}

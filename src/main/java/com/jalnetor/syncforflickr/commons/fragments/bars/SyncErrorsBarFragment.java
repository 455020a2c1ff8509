/*
 * Shows a count badge for sync errors, built from two shared AppState values: loadingCounter gives
 * the number, and busyFlag is stored by updateBar as the container view's tag. updateBar runs on
 * each SyncErrorsChangedEvent and on each activity bus change passed on by
 * SyncErrorsEventListener. A click on the content view calls checkShown, which resets both shared
 * values and hides the count. A click on the container does the same, then moves to the status log
 * and opens SelectExtSdDialog when the stored flag was true.
 */
package com.jalnetor.syncforflickr.commons.fragments.bars;

import android.os.Bundle;
import android.view.View;

import com.jalnetor.filebrowser.dialog.SelectExtSdDialog;
import com.jalnetor.syncforflickr.R;
import com.jalnetor.syncforflickr.commons.entity.enums.FragmentPage;
import com.jalnetor.syncforflickr.commons.holders.panels.CountBadgeHolder;
import com.jalnetor.syncforflickr.events.SyncErrorsChangedEvent;
import com.jalnetor.syncforflickr.extractors.AppState;
import com.jalnetor.syncforflickr.main.MainActivity;
import com.jalnetor.syncforflickr.queue.Navigator;
import com.jalnetor.yura.activity.YActivity;
import com.jalnetor.yura.commons.helpers.BooleanUtils;
import com.jalnetor.yura.commons.helpers.CoreUtils;
import com.jalnetor.yura.commons.helpers.TypeUtils;
import com.jalnetor.yura.events.types.BusEvent;
import com.jalnetor.yura.fragments.YFragment;
import com.elmelia.activity.ActivityBusListener;
import com.elmelia.eventing.ActivityEventSubscriber;

public class SyncErrorsBarFragment extends YFragment {
	private View.OnClickListener clickListener;
	ActivityEventSubscriber busSubscription;
	private ActivityBusListener eventListener3;
	CountBadgeHolder _;

	public SyncErrorsBarFragment() {
		clickListener = new SyncErrorsClickListener(this);
		eventListener3 = new SyncErrorsEventListener(this);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_sync_errors_bar;
	}

	@Override
	public void onActivityCreated(Bundle state) {
		super.onActivityCreated(state);

		_ = new CountBadgeHolder(this, clickListener);

		registerEvents();

		YActivity activity = CoreUtils.castTo((Object) getActivity(), YActivity.class);
		if (activity != null) {
			busSubscription = new ActivityEventSubscriber();
			activity.getActivityBus().subscribe(busSubscription, eventListener3);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		clickListener = null;
		// Stops SyncErrorsEventListener from calling updateBar after the fragment is destroyed.
		busSubscription = null;
	}

	@Override
	protected boolean acceptsEvent(BusEvent busEvent) {
		return super.acceptsEvent(busEvent) || TypeUtils.isInstanceOf(busEvent, SyncErrorsChangedEvent.class);
	}

	@Override
	public void onAppEvent(BusEvent event) {
		super.onAppEvent(event);

		if (event instanceof SyncErrorsChangedEvent) {
			updateBar();
		}
	}

	/**
	 * Writes to the shared AppState values, so every other reader also sees the counter at 0 and
	 * the flag false.
	 */
	final void checkShown() {
		AppState.loadingCounter.set(0);
		AppState.busyFlag.set(false);
		_.hideCount();
	}

	final void openStatusLog() {
		// checkShown clears AppState.busyFlag but leaves the container tag alone, so the tag read
		// below still holds the flag from the last updateBar; reading AppState.busyFlag at that
		// point would give false.
		checkShown();
		MainActivity activity = (MainActivity) CoreUtils.nonNull((Object) getYActivity());
		Navigator.setContentIfChanged(activity, FragmentPage.statusLog);

		// the container's tag holds the flag stored by updateBar()
		Boolean goBack = CoreUtils.castTo(_.containerView.getTag(), Boolean.class);
		if (BooleanUtils.isTrue(goBack)) {
			new SelectExtSdDialog().showIn(getActivity());
		}
	}

	/**
	 * Example: with loadingCounter at 3 and busyFlag true, the badge gets 3 and the container tag
	 * becomes true, which openStatusLog later reads.
	 */
	final void updateBar() {
		Integer counter = AppState.loadingCounter.get();
		_.updateCount(counter);

		Boolean isBusy = AppState.busyFlag.get();
		_.containerView.setTag(isBusy);
	}
}

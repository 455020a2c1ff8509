/*
 * Shows a bar asking the user to log in again, driven by bus events: an EmptyResult calls
 * showProgress on the SingleViewHolder, and an EntityError with a null exception hides it again.
 * InvalidLoginClickListener sends container clicks to openLoginScreen, which hides the bar and
 * switches MainActivity to the login page through Navigator. The holder is built in
 * onActivityCreated before registerEvents, since onAppEvent uses it.
 */
package com.jalnetor.syncforflickr.commons.fragments.bars;

import android.os.Bundle;
import android.view.View;

import com.jalnetor.syncforflickr.R;
import com.jalnetor.syncforflickr.commons.entity.enums.FragmentPage;
import com.jalnetor.syncforflickr.commons.holders.panels.SingleViewHolder;
import com.jalnetor.syncforflickr.placeholders.EmptyResult;
import com.jalnetor.syncforflickr.results.EntityError;
import com.jalnetor.syncforflickr.main.MainActivity;
import com.jalnetor.syncforflickr.queue.Navigator;
import com.jalnetor.yura.commons.helpers.CoreUtils;
import com.jalnetor.yura.commons.helpers.TypeUtils;
import com.jalnetor.yura.events.types.BusEvent;
import com.jalnetor.yura.fragments.YFragment;

public class InvalidLoginBarFragment extends YFragment {
	private View.OnClickListener clickListener;
	SingleViewHolder bar;

	public InvalidLoginBarFragment() {
		clickListener = new InvalidLoginClickListener(this);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_invalid_login_bar;
	}

	@Override
	public void onActivityCreated(Bundle state) {
		super.onActivityCreated(state);

		bar = new SingleViewHolder(this, clickListener);

		registerEvents();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		clickListener = null;
	}

	@Override
	protected boolean acceptsEvent(BusEvent busEvent) {
		return super.acceptsEvent(busEvent)
				|| TypeUtils.isInstanceOf(busEvent, EmptyResult.class, EntityError.class);
	}

	@Override
	public void onAppEvent(BusEvent event) {
		super.onAppEvent(event);

		// An EntityError that carries a non-null exception leaves the bar as it is.
		if (event instanceof EmptyResult) {
			bar.showProgress();
		} else if (event instanceof EntityError) {
			Exception error = ((EntityError) event).exception;
			if (error == null) {
				hideProgress();
			}
		}
	}

	private void hideProgress() {
		bar.hideProgress();
	}

	final void openLoginScreen() {
		hideProgress();
		// The host activity is cast to MainActivity, so this fragment must sit in one or the cast
		// throws.
		Navigator.setContent((MainActivity) CoreUtils.nonNull((Object) getYActivity()), FragmentPage.login, true);
	}
}

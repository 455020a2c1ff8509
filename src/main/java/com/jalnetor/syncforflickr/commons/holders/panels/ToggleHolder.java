/*
 * Wraps the bar with id conn_problems_bar_fragment and its header, both of which forward clicks to
 * the same listener. showProgress and hideProgress slide the bar container in and out through one
 * AnimationToggler.
 */
package com.jalnetor.syncforflickr.commons.holders.panels;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.jalnetor.syncforflickr.R;
import com.jalnetor.yura.anim.AnimationToggler;
import com.jalnetor.yura.anim.util.SlideAnimationFactory;
import com.jalnetor.yura.commons.helpers.ViewHelper;
import com.jalnetor.yura.commons.holders.base.FragmentHolder;

public class ToggleHolder extends FragmentHolder {

	public final View headerView;
	public final ViewGroup listContainer;

	private final AnimationToggler progressController;

	public ToggleHolder(Fragment aFragment, View.OnClickListener aOnClickListener) {
		super(aFragment);
		headerView = findViewWithClick(R.id.header, aOnClickListener);
		listContainer = (ViewGroup) findViewWithClick(R.id.conn_problems_bar_fragment, aOnClickListener);
		ViewHelper.setViewsGone(false, listContainer);
		// The toggler animates listContainer only; headerView is wired for clicks but is not
		// animated here.
		progressController = new AnimationToggler(getContext(), listContainer, new SlideAnimationFactory());
	}

	public void showProgress() {
		progressController.setVisible(true);
	}

	public void hideProgress() {
		progressController.setVisible(false);
	}
}

/*
 * Wraps the bar with id invalid_login_bar_fragment, which forwards clicks to the given listener.
 * showProgress and hideProgress slide the bar in or out through one AnimationToggler.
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

public class SingleViewHolder extends FragmentHolder {
	public final ViewGroup containerView;

	private final AnimationToggler progressController;

	public SingleViewHolder(Fragment aFragment, View.OnClickListener aOnClickListener) {
		super(aFragment);
		containerView = (ViewGroup) findViewWithClick(R.id.invalid_login_bar_fragment, aOnClickListener);
		ViewHelper.setViewsGone(false, containerView);
		progressController = new AnimationToggler(getContext(), containerView, new SlideAnimationFactory());
	}

	/**
	 * Shows the whole container bar; no separate progress indicator is involved.
	 */
	public void showProgress() {
		progressController.setVisible(true);
	}

	public void hideProgress() {
		progressController.setVisible(false);
	}
}

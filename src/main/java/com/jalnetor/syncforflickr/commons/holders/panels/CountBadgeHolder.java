/*
 * Panel that shows a count in a bar that slides in and out, hiding the bar when the count is zero
 * or sync is paused. The bar and its content view both forward clicks to the given listener. All
 * showing and hiding goes through one AnimationToggler that works on the container.
 */
package com.jalnetor.syncforflickr.commons.holders.panels;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalnetor.syncforflickr.R;
import com.jalnetor.syncforflickr.extractors.AppState;
import com.jalnetor.yura.anim.AnimationToggler;
import com.jalnetor.yura.anim.util.SlideAnimationFactory;
import com.jalnetor.yura.commons.helpers.CoreUtils;
import com.jalnetor.yura.commons.helpers.ViewHelper;
import com.jalnetor.yura.commons.holders.base.FragmentHolder;

public class CountBadgeHolder extends FragmentHolder {
	private final TextView countView;
	public final View contentView;
	public final ViewGroup containerView;

	private final AnimationToggler progressController;

	public CountBadgeHolder(Fragment aFragment, View.OnClickListener aOnClickListener) {
		super(aFragment);
		countView = (TextView) findView(R.id.countView);
		contentView = findViewWithClick(R.id.contentView, aOnClickListener);
		containerView = (ViewGroup) findViewWithClick(R.id.sync_errors_bar_fragment, aOnClickListener);
		ViewHelper.setViewsGone(false, containerView);
		progressController = new AnimationToggler(getContext(), containerView, new SlideAnimationFactory());
	}

	public void updateCount(int aCount) {
		// updateCount(3) sets the text to "3" and slides the bar in. updateCount(0), or any count
		// while sync is paused, slides it out instead.
		if (aCount == 0 || AppState.syncPaused)
			hideCount();
		else {
			CoreUtils.setTextSafe(countView, Integer.toString(aCount));
			progressController.setVisible(true);
		}
	}

	public void hideCount() {
		// Only the bar's visibility changes; the count text keeps its last value until the next
		// nonzero update.
		progressController.setVisible(false);
	}
}

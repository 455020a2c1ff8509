/*
 * Sends clicks on the invalid login bar's container view to openLoginScreen; any other view is
 * handed to Casts.unexpected.
 */
package com.jalnetor.syncforflickr.commons.fragments.bars;

import android.view.View;

import com.jalnetor.yura.commons.error.Casts;

class InvalidLoginClickListener implements View.OnClickListener {
	final InvalidLoginBarFragment fragment;

	InvalidLoginClickListener(InvalidLoginBarFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View widget) {
		if (widget == fragment.bar.containerView) {
			fragment.openLoginScreen();
		} else {
			Casts.unexpected(widget);
		}
	}
}

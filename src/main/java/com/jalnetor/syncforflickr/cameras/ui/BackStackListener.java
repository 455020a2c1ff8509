/*
 * Shows the brand list only while the fragment back stack is empty, so the list hides when
 * openBrand pushes a models screen and comes back once that screen is popped.
 */
package com.jalnetor.syncforflickr.cameras.ui;

import android.support.v4.app.FragmentManager;

import com.jalnetor.yura.commons.helpers.FragmentHelper;
import com.jalnetor.yura.commons.helpers.ViewHelper;

class BackStackListener implements FragmentManager.OnBackStackChangedListener {

	final BrandsFragment fragment;

	BackStackListener(BrandsFragment frag) {
		fragment = frag;
	}

	@Override
	public void onBackStackChanged() {
		int count = FragmentHelper.fragmentManagerOf(fragment.getYActivity()).getBackStackEntryCount();
		boolean showList = count == 0;
		ViewHelper.setVisibleOrGone(fragment.adapter.getListView(), showList);
	}
}

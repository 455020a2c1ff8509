/*
 * Fills the brand adapter with the loaded brands and, when the fragment started with a models
 * screen already present, hides the freshly filled list once and clears that flag.
 */
package com.jalnetor.syncforflickr.cameras.ui;

import com.jalnetor.syncforflickr.cameras.model.Brand;
import com.jalnetor.syncforflickr.cameras.model.BrandsLoadedListener;
import com.jalnetor.yura.commons.helpers.ViewHelper;

import java.util.List;

class BrandsListener implements BrandsLoadedListener {
	final BrandsFragment fragment;

	BrandsListener(BrandsFragment frag) {
		fragment = frag;
	}

	@Override
	public void onBrandsLoaded(List<Brand> result) {
		fragment.adapter.setItems(result);

		if (fragment.showingModels) {
			fragment.showingModels = false;
			ViewHelper.setVisibleOrGone(fragment.adapter.getListView(), false);
		}
	}
}

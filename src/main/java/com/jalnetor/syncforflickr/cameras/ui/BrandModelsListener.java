/*
 * Receives the models from LoadBrandModelsTask and shows their cameras in the ModelsFragment list.
 */
package com.jalnetor.syncforflickr.cameras.ui;

import com.jalnetor.syncforflickr.cameras.model.BrandLoadedListener;
import com.jalnetor.syncforflickr.cameras.model.BrandModels;

class BrandModelsListener implements BrandLoadedListener {

	final ModelsFragment fragment;

	BrandModelsListener(ModelsFragment frag) {
		fragment = frag;
	}

	@Override
	public void onBrandLoaded(BrandModels brand) {
		fragment.adapter.setItems(brand.cameras);
	}
}

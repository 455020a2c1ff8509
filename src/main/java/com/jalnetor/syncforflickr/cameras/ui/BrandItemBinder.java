/*
 * Binder that BrandsFragment installs on its brand adapter; for each bound row it passes the row's
 * brand to BrandsFragment.openBrand.
 */
package com.jalnetor.syncforflickr.cameras.ui;

import android.view.View;

import com.jalnetor.syncforflickr.cameras.model.Brand;
import com.jalnetor.yura.adapters.list.config.ItemBinder;

class BrandItemBinder implements ItemBinder<Brand> {

	final BrandsFragment fragment;

	BrandItemBinder(BrandsFragment frag) {
		fragment = frag;
	}

	@Override
	public void onItemBound(View convertView, int position, Brand brand) {
		fragment.openBrand(brand);
	}
}

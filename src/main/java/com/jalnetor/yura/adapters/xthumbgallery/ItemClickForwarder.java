/*
 * Forwards each click to the owning adapter's onItemClick, passing the clicked view unchanged.
 */
package com.jalnetor.yura.adapters.xthumbgallery;

import android.view.View;

class ItemClickForwarder implements View.OnClickListener {

	final ThumbGalleryAdapter adapter;

	ItemClickForwarder(ThumbGalleryAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		adapter.onItemClick(v);
	}
}

/*
 * Forwards each long click to the adapter's onItemLongClick and returns its result, which tells
 * the view whether the event was consumed.
 */
package com.jalnetor.yura.adapters.xthumbgallery;

import android.view.View;

class ItemLongClickForwarder implements View.OnLongClickListener {

	final ThumbGalleryAdapter adapter;

	ItemLongClickForwarder(ThumbGalleryAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public boolean onLongClick(View v) {
		return adapter.onItemLongClick(v);
	}
}

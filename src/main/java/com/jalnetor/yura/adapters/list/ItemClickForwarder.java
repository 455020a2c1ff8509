/*
 * Click listener installed by applyConfig that passes the clicked row's view, position and item to
 * onItemBound, and through it to any ItemBinder.
 */
package com.jalnetor.yura.adapters.list;

import android.view.View;
import android.widget.AdapterView;

class ItemClickForwarder implements AdapterView.OnItemClickListener {
	final DataListAdapter adapter;

	ItemClickForwarder(DataListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		adapter.onItemBound(view, position, adapter.getItem(position));
	}
}

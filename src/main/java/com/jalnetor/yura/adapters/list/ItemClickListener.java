/*
 * Click listener for checkbox lists that forwards only the position to onItemClicked, which
 * toggles that item's flag and refreshes its row.
 */
package com.jalnetor.yura.adapters.list;

import android.view.View;
import android.widget.AdapterView;

class ItemClickListener implements AdapterView.OnItemClickListener {
	final CheckBoxListAdapter adapter;

	ItemClickListener(CheckBoxListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		adapter.onItemClicked(position);
	}
}

package com.jalnetor.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

class ListItemClickForwarder implements AdapterView.OnItemClickListener {
	private final MyListActivity activity;

	ListItemClickForwarder(MyListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.onListItemClick((ListView) parent, view, position, id);
	}
}

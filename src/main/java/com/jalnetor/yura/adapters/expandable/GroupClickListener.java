/*
 * Group click listener that passes only clicks on childless groups to a ClickCallback. Groups with
 * children report nothing here; their rows report through the child listener.
 */
package com.jalnetor.yura.adapters.expandable;

import android.view.View;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnGroupClickListener;

class GroupClickListener implements OnGroupClickListener {

	final ListenerBinder			binder;
	private final BaseExpandableListAdapter	adapter;
	private final ClickCallback				callback;

	GroupClickListener( ListenerBinder binder, BaseExpandableListAdapter adapter, ClickCallback callback ) {
		this.binder = binder;
		this.adapter = adapter;
		this.callback = callback;
	}

	@Override
	public boolean onGroupClick( ExpandableListView lv, View v, int groupPosition, long id ) {
		// a group without children is reported as a click with child position -1
		if( adapter.getChildrenCount( groupPosition ) == 0 )
			callback.onChildClicked( groupPosition, -1 );
		// Returning false leaves the click unconsumed, so the list still runs its own expand or
		// collapse handling for every group.
		return false;
	}
}

/*
 * Forwards each child-row click of an ExpandableListView to a ClickCallback with its group and
 * child positions.
 */
package com.jalnetor.yura.adapters.expandable;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnChildClickListener;

class ChildClickListener implements OnChildClickListener {

	final ListenerBinder		binder;
	private final ClickCallback	callback;

	ChildClickListener( ListenerBinder binder, ClickCallback callback ) {
		this.binder = binder;
		this.callback = callback;
	}

	@Override
	public boolean onChildClick( ExpandableListView lv, View v, int groupPosition, int childPosition, long id ) {
		callback.onChildClicked( groupPosition, childPosition );
		// Returning true marks the child click as consumed by this listener.
		return true;
	}
}

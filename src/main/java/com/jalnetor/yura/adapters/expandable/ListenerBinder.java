/*
 * Installs the group and child click listeners on a list, both reporting to one callback and both
 * holding this binder.
 */
package com.jalnetor.yura.adapters.expandable;

import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;

class ListenerBinder {

	public void attach( BaseExpandableListAdapter adapter, ExpandableListView lv, ClickCallback callback ) {
		lv.setOnGroupClickListener( new GroupClickListener( this, adapter, callback ) );
		lv.setOnChildClickListener( new ChildClickListener( this, callback ) );
	}
}

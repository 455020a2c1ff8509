/*
 * Implements the list adapter callbacks for an AbsListView by delegating to the widget. The
 * position is the first visible row, a view is fetched as a visible child by index, reset
 * invalidates all row views, and binding an item selects its position. Each interface method calls
 * a public method that does the work.
 */
package com.jalnetor.yura.adapters.list2;

import android.view.View;
import android.widget.AbsListView;

import com.jalnetor.yura.adapters.AdapterHelper;
import com.jalnetor.yura.adapters.loadcallbacks.ListAdapterCallbacks;

class AbsListHelper implements ListAdapterCallbacks<AbsListView> {

	final AbsListAdapter	owner;

	AbsListHelper( AbsListAdapter owner ) {
		this.owner = owner;
	}

	@Override
	public int getPosition( AbsListView widget ) {
		return getFirstVisible( widget );
	}

	@Override
	public View getView( AbsListView widget, int index ) {
		return createView( widget, index );
	}

	@Override
	public void reset( AbsListView widget ) {
		invalidate( widget );
	}

	@Override
	public void bindItem( AbsListView widget, int pos ) {
		setSelection( widget, pos );
	}

	public void setSelection( AbsListView widget, int pos ) {
		widget.setSelection( pos );
	}

	public View createView( AbsListView widget, int index ) {
		return AdapterHelper.getVisibleChildView( widget, index );
	}

	public int getFirstVisible( AbsListView widget ) {
		return widget.getFirstVisiblePosition();
	}

	public void invalidate( AbsListView widget ) {
		widget.invalidateViews();
	}

}

/*
 * Passes each scroll callback on to every registered listener, in the order they were added.
 */
package com.jalnetor.commons.listeners;

import android.widget.AbsListView;

import com.jalnetor.commons.utils.CommonUtils;

import java.util.List;

public class ScrollListenerDispatcher implements AbsListView.OnScrollListener {
	private List<AbsListView.OnScrollListener> listeners = CommonUtils.newArrayList();

	@Override
	public void onScrollStateChanged( AbsListView view, int scrollState ) {
		for (AbsListView.OnScrollListener l : listeners) {
			l.onScrollStateChanged( view, scrollState);
		}
	}

	@Override
	public void onScroll( AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount ) {
		for (AbsListView.OnScrollListener l : listeners) {
			l.onScroll( view, firstVisibleItem, visibleItemCount, totalItemCount );
		}
	}

	public void addListener( AbsListView.OnScrollListener l ) {
		// Duplicates are allowed and then get each callback once per registration.
		listeners.add(l );
	}

	public void removeListener( AbsListView.OnScrollListener l ) {
		// Removes only the first matching registration.
		listeners.remove( l );
	}
}

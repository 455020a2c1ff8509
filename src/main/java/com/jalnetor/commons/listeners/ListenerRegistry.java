/*
 * Lets several scroll or touch listeners share one view, which itself holds only one listener of
 * each kind. On the first add, a dispatcher is installed as the view's listener and stored in a
 * view tag under a fixed key. Later adds and removes go through that stored dispatcher.
 */
package com.jalnetor.commons.listeners;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnetor.commons.CommonsR;
import com.jalnetor.commons.utils.CommonUtils;

public class ListenerRegistry {
	public static void addScrollListener(ListView listView, AbsListView.OnScrollListener listener) {
		int key = CommonsR.ResourceIds.scrollListenersTag;
		ScrollListenerDispatcher listeners;
		listeners = (ScrollListenerDispatcher) CommonUtils.cast(listView.getTag( key ));
		if (listeners == null) {
			listeners = new ScrollListenerDispatcher();
			// This replaces any scroll listener set directly on the view before, and a listener
			// set directly afterwards bypasses the dispatcher.
			listView.setOnScrollListener( listeners );
			listView.setTag( key, listeners );
		}
		listeners.addListener( listener );
	}

	public static void removeScrollListener(ListView listView, AbsListView.OnScrollListener listener) {
		ScrollListenerDispatcher listeners;
		listeners = (ScrollListenerDispatcher) CommonUtils.cast(listView.getTag( CommonsR.ResourceIds.scrollListenersTag ));
		// A remove before any add does nothing, and the dispatcher stays installed even when it is
		// empty.
		if (listeners != null) {
			listeners.removeListener( listener );
		}
	}

	public static void addTouchListener(TextView view, View.OnTouchListener listener) {
		int key = CommonsR.ResourceIds.touchListenersTag;
		TouchListenerDispatcher listeners;
		listeners = (TouchListenerDispatcher) CommonUtils.cast(view.getTag( key ));
		if (listeners == null) {
			listeners = new TouchListenerDispatcher();
			// Same scheme as for scroll listeners, under a separate tag key, so the two
			// dispatchers never collide.
			view.setOnTouchListener( listeners );
			view.setTag( key, listeners );
		}
		listeners.addListener( listener );
	}

	public static void removeTouchListener(TextView view, View.OnTouchListener listener) {
		TouchListenerDispatcher listeners;
		listeners = (TouchListenerDispatcher) CommonUtils.cast(view.getTag( CommonsR.ResourceIds.touchListenersTag ));
		if (listeners != null) {
			listeners.removeListener( listener );
		}
	}
}

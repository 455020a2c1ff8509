/*
 * Offers each touch event to the registered listeners in the order they were added and stops at
 * the first one that consumes it. Later listeners then never see that event, and false is returned
 * when no listener consumes it.
 */
package com.jalnetor.commons.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.jalnetor.commons.utils.CommonUtils;

import java.util.List;

public class TouchListenerDispatcher implements View.OnTouchListener {
	private List<View.OnTouchListener> listeners = CommonUtils.newArrayList();

	public void addListener( View.OnTouchListener l ) {
		listeners.add(l );
	}

	public void removeListener( View.OnTouchListener l ) {
		listeners.remove( l );
	}

	@Override
	public boolean onTouch( View v, MotionEvent event ) {
		for (View.OnTouchListener l : listeners) {
			if ( l.onTouch( v, event) ) {
				return true;
			}
		}
		return false;
	}
}

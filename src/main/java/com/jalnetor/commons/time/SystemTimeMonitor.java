/*
 * Forwards system clock and time zone change broadcasts to listeners. register subscribes this
 * receiver to both actions, and each broadcast makes onReceive fetch the shared EventHub and call
 * onTimeChanged on the listener that fire returns.
 */
package com.jalnetor.commons.time;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.jalnetor.commons.events.EventHub;
import com.jalnetor.commons.ioc.ContextHolder;

public class SystemTimeMonitor extends BroadcastReceiver {

	/**
	 * Two registrations with one filter each deliver to the same onReceive, which does not tell
	 * the two actions apart.
	 */
	public void register(Context context) {
		context.registerReceiver(this, new IntentFilter(Intent.ACTION_TIME_CHANGED));
		context.registerReceiver(this, new IntentFilter(Intent.ACTION_TIMEZONE_CHANGED));
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		EventHub eventHub = ContextHolder.getInstance2(EventHub.class);
		TimeChangeListener listener = eventHub.fire(TimeChangeListener.class);
		listener.onTimeChanged();
	}

}

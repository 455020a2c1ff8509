/*
 * Runnable queued by ActivityEventListener; running it hands the bus event to the listener's
 * activity through dispatchEvent, which chooses the reaction by event type.
 */
package com.jalnetor.yura.activity;

import com.jalnetor.yura.events.types.BusEvent;

class FireEventTask implements Runnable {
	final ActivityEventListener listener;
	private final BusEvent event;

	FireEventTask (final ActivityEventListener listener, BusEvent event) {
		this.listener = listener;
		this.event = event;
	}

	@Override
	public void run () {
		listener.activity.dispatchEvent(event);
	}
}

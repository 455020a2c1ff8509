package com.jalnetor.yura.events;

import com.jalnetor.yura.events.types.BusEvent;

/**
 * Called on the posting thread while the bus lock is held.
 */
public interface EventListener {

	// Callback for events posted to the EventBus.
	void onEvent(BusEvent event);
}

/*
 * Process-wide registry that delivers posted events synchronously to each registered listener.
 * Adding, removing and posting all go through one synchronized dispatch method, keyed by an action
 * code.
 */
package com.jalnetor.yura.events;

import com.jalnetor.yura.events.types.BusEvent;
import com.jalnetor.yura.commons.helpers.CoreUtils;

import java.util.List;

public class EventBus {

	private static EventBus			instance;
	private final List<EventListener>	listeners;

	// Get current instance of EventBus.
	public static EventBus getInstance() {
		if (instance == null)
			instance = new EventBus();
		return instance;
	}

	protected EventBus() {
		listeners = CoreUtils.concatLists();
	}

	public void addListener(EventListener listener) {
		if (listener == null)
			return;
		dispatch(1, listener);
	}

	public void removeListener(EventListener listener) {
		if (listener == null)
			return;
		dispatch(0, listener);
	}

	public void post(BusEvent event) {
		if (event == null)
			return;
		dispatch(2, event);
	}

	public synchronized void clearListeners() {
		listeners.clear();
	}

	/**
	 * Action 0 removes a listener, 1 adds it unless it is already present, and 2 delivers an
	 * event; any other code throws.
	 */
	private synchronized void dispatch(int action, Object param) {
		if (action < 2) {
			EventListener el = (EventListener) param;
			if (action == 0)
				listeners.remove(el);
			else if (!listeners.contains(el))
				listeners.add(el);
			return;
		}

		if (action == 2) {
			BusEvent event = (BusEvent) param;
			// The loop runs from the end, so the last added listener hears first. A listener that
			// removes itself during onEvent does not shift the listeners still to be called.
			for (int i = listeners.size() - 1; i > -1; i--) {
				EventListener lstnr = listeners.get(i);
				lstnr.onEvent(event);
			}
			return;
		}

		throw new RuntimeException();
	}
}

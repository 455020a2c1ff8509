package com.elmelia.eventing;

import java.util.ArrayList;
import java.util.List;

/**
 * The key of a set of listeners on an {@link EventBus}. The bus keeps them while the key lives: an owner drops its
 * listeners by dropping the key.
 */
public class ActivityEventSubscriber {

	/** Held here, so that a listener that holds its key doesn't keep the key alive. */
	final List<Object> listeners = new ArrayList<Object>();
}

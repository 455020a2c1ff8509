package com.elmelia.eventing;

/**
 * The key of a set of listeners on an {@link EventBus}. The bus keeps them while the key lives: an owner drops its
 * listeners by dropping the key.
 */
public class ActivityEventSubscriber {
}

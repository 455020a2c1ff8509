package com.elmelia;

/** The activity bus: {@link com.elmelia.eventing.EventBus}. */
public class EventBus extends com.elmelia.eventing.EventBus {
}

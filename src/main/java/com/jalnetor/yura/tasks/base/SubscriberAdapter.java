/*
 * Passes each bus event to the owning SubscribingTask's onBusEvent. It is the listener object that
 * the task adds to the EventBus and later removes.
 */
package com.jalnetor.yura.tasks.base;

import com.jalnetor.yura.events.EventListener;
import com.jalnetor.yura.events.types.BusEvent;

class SubscriberAdapter implements EventListener {
    final SubscribingTask owner;

    SubscriberAdapter(SubscribingTask task) {
        this.owner = task;
    }

    public void onEvent(BusEvent event) {
        this.owner.onBusEvent(event);
    }
}

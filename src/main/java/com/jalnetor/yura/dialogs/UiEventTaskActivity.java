/*
 * Runnable posted through MyActivity.ui that delivers one bus event to the ActivityEventHelper
 * behind its listener.
 */
package com.jalnetor.yura.dialogs;

import com.jalnetor.yura.events.types.BusEvent;

class UiEventTaskActivity implements Runnable {
    final UiEventListener owner;
    private final BusEvent event;

    UiEventTaskActivity(final UiEventListener owner, BusEvent event) {
        this.owner = owner;
        this.event = event;
    }

    @Override
    public void run() {
        owner.owner.onEvent(event);
    }
}

/*
 * Runnable that logs the fragment and event type names under the Fragment tag, then hands the
 * event to the fragment's onAppEvent.
 */
package com.jalnetor.yura.fragments;

import com.jalnetor.yura.commons.entity.DiagnosticTags;
import com.jalnetor.yura.commons.helpers.TypeUtils;
import com.jalnetor.yura.events.types.BusEvent;

class FragmentEventTask implements Runnable {
    final FragmentEventListener owner;
    private final BusEvent event;

    FragmentEventTask(final FragmentEventListener owner, BusEvent event) {
        this.owner = owner;
        this.event = event;
    }

    @Override
    public void run() {
        DiagnosticTags.me("Fragment", "Fire app event (from %s): %s (%s)", TypeUtils.getTypeName(owner.owner), event, TypeUtils.getTypeName(event));
        // Reached only after acceptsEvent has passed in FragmentEventListener.
        owner.owner.onAppEvent(event);
    }
}

/*
 * Bus listener for a YDialogFragment. It drops events that acceptsEvent rejects and posts the rest
 * through the fragment's MyActivity as DialogFragmentEventTask.
 */
package com.jalnetor.yura.fragments;

import com.jalnetor.activity.MyActivity;
import com.jalnetor.yura.commons.helpers.CoreUtils;
import com.jalnetor.yura.events.EventListener;
import com.jalnetor.yura.events.types.BusEvent;

class DialogFragmentEventListener implements EventListener {
    final YDialogFragment owner;

    DialogFragmentEventListener(YDialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onEvent(final BusEvent event) {
        if (!owner.acceptsEvent(event)) {
            return;
        }
        MyActivity activity = (MyActivity) CoreUtils.cast((Object) owner.getActivity());
        // When the cast gives null, the event is dropped.
        if (activity != null) {
            activity.ui(new DialogFragmentEventTask(this, event));
        }
    }
}

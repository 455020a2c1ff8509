/*
 * Bus listener for an ActivityEventHelper that moves each event onto the UI thread before calling
 * the helper's onEvent.
 */
package com.jalnetor.yura.dialogs;

import android.app.Activity;

import com.jalnetor.activity.MyActivity;
import com.jalnetor.yura.events.EventListener;
import com.jalnetor.yura.events.types.BusEvent;

class UiEventListener implements EventListener {
    final ActivityEventHelper owner;

    UiEventListener(ActivityEventHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onEvent(final BusEvent event) {
        // Prefers MyActivity.ui and falls back to runOnUiThread on the plain host. Once release()
        // has nulled both references, the event is dropped.
        MyActivity activity = owner.getActivity();
        if (activity != null) {
            activity.ui(new UiEventTaskActivity(this, event));
            return;
        }
        Activity hostActivity = owner.getHostActivity();
        if (hostActivity != null) {
            hostActivity.runOnUiThread(new UiEventTaskRunOnUi(this, event));
            return;
        }
    }
}

/*
 * Subscribes a UiEventListener to the EventBus on construction and unsubscribes it in detach(),
 * which the dismiss listener triggers. Subclasses override onEvent to handle events.
 */
package com.jalnetor.yura.dialogs;

import android.app.Activity;

import com.jalnetor.yura.activity.YActivity;
import com.jalnetor.yura.events.EventBus;
import com.jalnetor.yura.events.EventListener;
import com.jalnetor.yura.events.types.BusEvent;

// Dialog that receives bus events on the UI thread until it is dismissed.
public class ActivityEventHelper extends ActivityDialog {
    private EventListener listener = new UiEventListener(this);

    public ActivityEventHelper(Activity activity) {
        super(activity);
        setup();
    }

    public ActivityEventHelper(YActivity activity) {
        super(activity);
        setup();
    }

    protected void onEvent(BusEvent event) {
    }

    @Override
    protected void detach() {
        super.detach();
        EventBus.getInstance().removeListener(listener);
    }

    private void setup() {
        // Runs after the superclass constructor and the field initializers, so listener is already
        // set when it is added.
        EventBus.getInstance().addListener(listener);
    }
}

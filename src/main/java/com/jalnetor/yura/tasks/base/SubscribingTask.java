/*
 * RunnableTask that can receive EventBus events while it runs. subscribe adds its
 * SubscriberAdapter to the bus, and onFinish removes it again; runSafely calls onFinish after
 * execute whether execute failed or not. The subscribed flag makes removal happen once, and only
 * after a subscribe, and any override of onFinish must call super to keep the unsubscribe.
 */
package com.jalnetor.yura.tasks.base;

import com.jalnetor.yura.events.EventBus;
import com.jalnetor.yura.events.EventListener;
import com.jalnetor.yura.events.types.BusEvent;

public abstract class SubscribingTask extends RunnableTask {
    private boolean subscribed;
    private final EventListener listener2;

    public SubscribingTask() {
        this.listener2 = new SubscriberAdapter(this);
    }

    protected void onBusEvent(BusEvent event) {
    }

    @Override
    protected void onFinish() {
        super.onFinish();
        unsubscribe();
    }

    protected void subscribe() {
        this.subscribed = true;
        EventBus.getInstance().addListener(this.listener2);
    }

    protected void unsubscribe() {
        if (this.subscribed) {
            EventBus.getInstance().removeListener(this.listener2);
            this.subscribed = false;
        }
    }
}

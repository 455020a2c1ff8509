/*
 * Ties notification handling to the lifetime of one YActivity. The constructor subscribes a
 * NotificationCanceller to the activity's event bus and registers a NotificationReceiver whose
 * callback finishes the activity. handleIntent rebuilds a NotificationItem from an incoming
 * intent's extras and passes it to the activity. dispose undoes the registration and drops every
 * reference; the canceller runs it when the activity is destroyed.
 */
package com.jalnetor.yura.notification;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;

import com.jalnetor.yura.activity.YActivity;
import com.jalnetor.yura.callbacks.NotificationCallback;
import com.jalnetor.yura.commons.helpers.CoreUtils;
import com.jalnetor.yura.notification.content.NotificationItem;
import com.jalnetor.yura.notification.content.NotificationListener;
import com.elmelia.activity.ActivityListener;
import com.elmelia.eventing.ActivityEventSubscriber;

public class ActivityNotifier {

	/**
	 * Package-private so that ActivityCloser and NotificationCanceller can reach it; dispose sets
	 * it to null.
	 */
	YActivity activity;
	ActivityEventSubscriber eventBus = new ActivityEventSubscriber();
	private ActivityListener cancelListener = new NotificationCanceller(this);
	private NotificationCallback closeListener = new ActivityCloser(this);
	private NotificationReceiver receiver;

	public ActivityNotifier(YActivity activity) {
		super();
		this.activity = activity;
		activity.getActivityBus().subscribe(eventBus, cancelListener);

		receiver = new NotificationReceiver(closeListener);
		// This action string matches NotificationKeys.ACTION_NOTIFICATION_RECEIVE, so the receiver
		// catches the broadcasts that NotificationItem places in its pending intents.
		IntentFilter filter = new IntentFilter("com.jalnetor.yura.notification.NOTIFICATION_RECEIVE");
		// The three-argument overload exists from API level 33; RECEIVER_NOT_EXPORTED keeps other
		// apps from delivering to this receiver.
		if (Build.VERSION.SDK_INT >= 33) {
			activity.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			activity.registerReceiver(receiver, filter);
		}
	}

	public void handleIntent(Intent intent) {
		if (intent == null) {
			return;
		}

		Bundle extras = intent.getExtras();
		if (extras == null) {
			return;
		}

		NotificationItem notification = NotificationFactory.fromBundle(extras);
		if (notification != null && notification.isLaunchable()) {
			// Precondition: the activity must implement NotificationListener, or this cast cannot
			// succeed.
			NotificationListener notificationListener = (NotificationListener) CoreUtils.cast(activity);
			notificationListener.onNotification(notification);
		}
	}

	public void dispose() {
		eventBus = null;
		cancelListener = null;

		// The receiver is non-null only until the first dispose, so it is unregistered at most
		// once. The activity is cleared last because unregisterReceiver still needs it.
		if (receiver != null) {
			closeListener = null;
			activity.unregisterReceiver(receiver);
			receiver.clearListener();
			receiver = null;
		}
		activity = null;
	}
}

/*
 * Handles the broadcast sent when a notification is tapped. If the action matches and a launch
 * activity class name is present, it calls its callback when one was given. Otherwise it starts
 * the named activity in this app's package with the original extras. With the no-argument
 * constructor the listener stays null, so every valid broadcast launches an activity.
 */
package com.jalnetor.yura.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.jalnetor.yura.callbacks.NotificationCallback;
import com.jalnetor.yura.commons.bundle.BundleUtils;
import com.jalnetor.yura.commons.entity.DiagnosticTags;
import com.jalnetor.yura.commons.helpers.AppInfo;
import com.jalnetor.yura.commons.helpers.CoreUtils;

public class NotificationReceiver extends BroadcastReceiver {

	private NotificationCallback listener;

	public NotificationReceiver() {
		super();
	}

	public NotificationReceiver(NotificationCallback listener) {
		super();
		this.listener = listener;
	}

	public void clearListener() {
		listener = null;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent == null) {
			return;
		}

		Bundle bundle = intent.getExtras();
		BundleUtils.prepare(bundle);
		if (bundle == null || CoreUtils.notEqual(intent.getAction(), NotificationKeys.ACTION_NOTIFICATION_RECEIVE)) {
			DiagnosticTags.me("StackTrace", "Receive not for me intent? Action: %s", intent.getAction());
			return;
		}

		// A bundle without this key did not come from NotificationItem.putExtras, so it is logged
		// and ignored.
		String launchClassName = bundle.getString(NotificationKeys.EXTRA_LAUNCH_ACTIVITY_CLASS_NAME);
		if (launchClassName == null) {
			DiagnosticTags.me("StackTrace", "Not valid notification: %s", BundleUtils.dump(bundle));
			return;
		}

		if (listener != null) {
			listener.onNotify();
		} else {
			// Copying the incoming intent keeps its extras, so the launched activity can rebuild
			// the item in ActivityNotifier.handleIntent.
			Intent launchIntent = new Intent(intent);
			String packageName = AppInfo.getPackageName3();

			launchIntent.setClassName(packageName, launchClassName);
			launchIntent.addFlags(872415232);
			context.startActivity(launchIntent);
		}
	}
}

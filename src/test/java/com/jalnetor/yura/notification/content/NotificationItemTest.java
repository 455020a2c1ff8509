package com.jalnetor.yura.notification.content;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.jalnetor.yura.notification.NotificationFactory;
import com.jalnetor.yura.notification.NotificationKeys;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotificationItemTest {
	@Test
	public void shownNotificationCarriesItsIntent() {
		Application app = RuntimeEnvironment.getApplication();

		new NotificationItem().setTitle("Sync").setText("3 photos uploaded").setIconId(android.R.drawable.stat_notify_sync)
				.setLaunchActivityClass(Application.class).setId(7).showNotification(app);

		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = shadowOf(manager).getNotification(7);
		Intent intent = shadowOf(notification.contentIntent).getSavedIntent();
		assertEquals(NotificationKeys.ACTION_NOTIFICATION_RECEIVE, intent.getAction());
		assertEquals(Application.class.getName(), intent.getStringExtra(NotificationKeys.EXTRA_LAUNCH_ACTIVITY_CLASS_NAME));

		// the receiving screen rebuilds the same notification from the intent
		NotificationItem received = NotificationFactory.fromBundle(intent.getExtras());
		assertEquals("3 photos uploaded", received.text);
		assertEquals(7, received.notificationId);
	}
}

package com.jalnetor.yura.notification.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.jalnetor.syncforflickr.AppRun;
import com.jalnetor.syncforflickr.R;
import com.jalnetor.syncforflickr.commons.entity.enums.FragmentPage;
import com.jalnetor.syncforflickr.extractors.AppState;
import com.jalnetor.syncforflickr.listing.SyncListFragment;
import com.jalnetor.syncforflickr.main.MainActivity;
import com.jalnetor.syncforflickr.notifications.FragmentNotification;
import com.jalnetor.syncforflickr.notifications.SyncErrorsNotification;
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

	@Test
	public void tappingTheSyncErrorsNotificationOpensTheStatusLog() throws Exception {
		AppRun app = new AppRun().start();
		try {
			app.launch(FragmentPage.settings);
			// a sync round ended with errors while the program was out of sight (AlbumSyncer)
			new SyncErrorsNotification(2, false).show();
			NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
					.getSystemService(Context.NOTIFICATION_SERVICE);
			shadowOf(manager).getNotification(FragmentNotification.ID_2_ALT).contentIntent.send();
			AppRun.idle();

			// the open screen closes, and the program opens anew on the status log
			assertTrue(app.activity.isFinishing());
			MainActivity reopened = AppRun.next(app.activity, true);
			assertEquals(FragmentPage.statusLog, AppState.mappingType);
			assertTrue(reopened.getSupportFragmentManager().findFragmentById(R.id.content_container) instanceof SyncListFragment);
		} finally {
			app.stop();
		}
	}
}

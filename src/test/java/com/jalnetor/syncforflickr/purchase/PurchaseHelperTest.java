package com.jalnetor.syncforflickr.purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.jalnetor.plugins.purchase.BillingFacade;
import com.jalnetor.syncforflickr.AppRun;
import com.jalnetor.syncforflickr.R;
import com.jalnetor.syncforflickr.commons.entity.Album;
import com.jalnetor.syncforflickr.database.SyncDatabases;
import com.jalnetor.syncforflickr.database.settings.Settings;
import com.jalnetor.syncforflickr.extractors.AppState;
import com.jalnetor.syncforflickr.extractors.FlickrConstants;
import com.jalnetor.syncforflickr.queue.SyncUtils;
import com.jalnetor.syncforflickr.receivers.AlarmReceiver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Date;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import standin.billing.BillingHost;

/** The licence stays in force: unpaid means trial only, and a trial older than 21 days stops the sync. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseHelperTest {

	@Before
	public void setUp() {
		// The device's billing service: the stand-in, answering unpaid.
		BillingHost.register(RuntimeEnvironment.getApplication());
	}

	@After
	public void tearDown() {
		SyncDatabases.close();
	}

	@Test
	public void unpaidStandInLeavesTheAppOnTrial() throws Exception {
		PurchaseHelper.extendTrial();
		BillingHost.call(new Callable<Object>() {
			@Override
			public Object call() throws Exception {
				return BillingFacade.queryInventory(FlickrConstants.purchaseTypes);
			}
		});

		assertFalse(PurchaseHelper.isPurchased());
		assertTrue(PurchaseHelper.getLicenseCache().getPurchasesForSkus(FlickrConstants.purchaseTypes).isEmpty());
		assertTrue(PurchaseHelper.isInTrialPeriod());
		assertTrue(PurchaseHelper.checkLicense());
	}

	@Test
	public void trialMovedPast21DaysStopsTheNextSyncAndNotifies() throws Exception {
		AppRun app = new AppRun().start();
		try {
			app.launch(null);
			// A mapped folder with a photo, as FolderSyncTest maps it.
			File folder = new File(System.getProperty("java.io.tmpdir"), "trial-" + System.nanoTime());
			folder.mkdirs();
			FileOutputStream out = new FileOutputStream(new File(folder, "IMG_1.jpg"));
			out.write(new byte[] { (byte) 0xFF, (byte) 0xD8, 1, (byte) 0xFF, (byte) 0xD9 });
			out.close();
			Album album = new Album(folder);
			album.title = "Holidays";
			album.save();
			AppState.selectedIds.add(album.rowId);
			// The test's own setting: the trial began 22 days ago.
			Settings s = SyncDatabases.getSettings();
			long day = TimeUnit.DAYS.toMillis(1);
			long now = System.currentTimeMillis();
			s.setKeyDate(new Date(now - 22 * day));
			s.setAccessDate(new Date(now - day));

			// The phone is on Wi-Fi, where the default sync mode syncs.
			Application context = RuntimeEnvironment.getApplication();
			ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
					ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));

			// The scheduled sync's alarm goes off.
			context.sendBroadcast(new Intent(context, AlarmReceiver.class));
			NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			assertTrue(AppRun.await(() -> shadowOf(manager).getAllNotifications().size() > 0));
			assertEquals(1, shadowOf(manager).getAllNotifications().size());
			assertEquals(context.getString(R.string.pay_license),
					shadowOf(shadowOf(manager).getAllNotifications().get(0)).getContentText().toString());
			assertTrue(SyncUtils.getFlickrApi().getAlbumList(null, -1).isEmpty());
			assertTrue(SyncDatabases.getLocalFileTable().findAll().isEmpty());
		} finally {
			AppState.syncSettings.stop();
			AppState.selectedIds.clear();
			app.stop();
		}
	}
}

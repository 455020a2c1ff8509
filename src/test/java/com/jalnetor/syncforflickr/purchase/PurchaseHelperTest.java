package com.jalnetor.syncforflickr.purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnetor.plugins.purchase.BillingFacade;
import com.jalnetor.plugins.purchase.ProductDialog;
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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Date;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import standin.billing.BillingHost;
import standin.billing.BuyScreen;

/**
 * The licence stays in force: unpaid means trial only, a trial older than 21 days stops the sync, and a purchase
 * left unbought changes nothing.
 */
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

	@Test
	public void unboughtPurchaseFromTheDrawerEndsAndTheLicenceStaysRefused() throws Exception {
		AppRun app = new AppRun().start();
		try {
			// The test's own setting: the trial is over.
			Settings s = SyncDatabases.getSettings();
			long day = TimeUnit.DAYS.toMillis(1);
			s.setKeyDate(new Date(System.currentTimeMillis() - 22 * day));
			s.setAccessDate(new Date(System.currentTimeMillis() - day));
			app.launch(null);

			// "Buy" in the drawer, the product in the chooser; the buy screen ends unbought.
			app.activity.findViewById(R.id.buy).performClick();
			assertTrue(AppRun.await(() -> ShadowDialog.getLatestDialog() instanceof ProductDialog));
			ViewGroup chooser = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
			ListView products = (ListView) chooser.getChildAt(0);
			products.performItemClick(null, 0, 0);
			assertTrue(AppRun.await(() -> shadowOf(app.activity).getLastIntentSenderRequest() != null));
			// As the system does: the buy intent starts the billing stand-in's screen, whose result comes back.
			assertTrue(PurchaseHelper.getHistoryCache().isPurchasing());
			Intent buy = shadowOf(app.activity).getNextStartedActivity();
			Activity screen = Robolectric.buildActivity(BuyScreen.class, buy).create().get();
			shadowOf(app.activity).callOnActivityResult(shadowOf(app.activity).getLastIntentSenderRequest().requestCode,
					shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());

			assertTrue(AppRun.await(() -> !PurchaseHelper.getHistoryCache().isPurchasing()));
			assertFalse(PurchaseHelper.checkLicense());
			assertEquals(app.activity.getString(R.string.pay_license),
					((TextView) app.activity.findViewById(R.id.purchase_text)).getText().toString());
		} finally {
			app.stop();
		}
	}
}

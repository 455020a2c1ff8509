package com.jalnetor.syncforflickr.purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;

import com.jalnetor.commons.ioc.Bindings;
import com.jalnetor.commons.ioc.ContextHolder;
import com.jalnetor.commons.ioc.GuiceInjectorProvider;
import com.jalnetor.commons.ioc.RegistrationTracker;
import com.jalnetor.commons.ioc.RegistryModule;
import com.jalnetor.commons.utils.CommonUtils;
import com.jalnetor.plugins.purchase.BillingFacade;
import com.jalnetor.plugins.purchase.GooglePlayBilling;
import com.jalnetor.plugins.purchase.PurchaseRepository;
import com.jalnetor.syncforflickr.database.SyncDatabases;
import com.jalnetor.syncforflickr.database.settings.Settings;
import com.jalnetor.syncforflickr.extractors.FlickrConstants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import standin.billing.BillingHost;

/** The licence stays in force: unpaid means trial only, and a trial older than 21 days stops the sync. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseHelperTest {

	@Before
	public void setUp() {
		Application app = RuntimeEnvironment.getApplication();
		Bindings bindings = new Bindings();
		bindings.registerInstance(Context.class, app);
		bindings.registerSingleton(GooglePlayBilling.class);
		bindings.registerSingleton(PurchaseRepository.class);
		CommonUtils.setAppContext(app);
		RegistrationTracker tracker = new RegistrationTracker();
		ContextHolder.setTracker(tracker);
		ContextHolder.setProvider(new GuiceInjectorProvider(new RegistryModule(tracker)));
		BillingHost.register(app);
		SyncDatabases.getInstance();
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
	public void trialMovedPast21DaysStopsTheSyncAndNotifiesOnce() {
		PurchaseHelper.extendTrial();
		Settings s = SyncDatabases.getSettings();
		long day = TimeUnit.DAYS.toMillis(1);
		long now = System.currentTimeMillis();
		s.setKeyDate(new Date(now - 22 * day));
		s.setAccessDate(new Date(now - day));

		assertFalse(PurchaseHelper.isInTrialPeriod());
		assertFalse(PurchaseHelper.checkLicense());
		assertTrue(s.isPublicKey());
		assertNull(s.getAccessDate());
		assertFalse(PurchaseHelper.checkLicense());

		NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.NOTIFICATION_SERVICE);
		assertEquals(1, shadowOf(manager).getAllNotifications().size());
	}
}

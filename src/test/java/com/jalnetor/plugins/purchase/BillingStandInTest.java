package com.jalnetor.plugins.purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.jalnetor.plugins.purchase.trivialdrivesample.util.IabUtils;
import com.jalnetor.plugins.purchase.trivialdrivesample.util.Inventory;
import com.jalnetor.plugins.purchase.trivialdrivesample.util.SkuDetails;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import standin.billing.BillingHost;
import standin.billing.BillingStandIn;

/** The app's billing path (BillingFacade, GooglePlayBilling, IabUtils) against the stand-in: nothing is owned. */
@RunWith(RobolectricTestRunner.class)
public class BillingStandInTest {
	private static final List<String> SKUS = Collections.singletonList("license");

	private BillingStandIn billing;

	@Before
	public void setUp() {
		Application app = RuntimeEnvironment.getApplication();
		billing = BillingHost.register(app);
	}

	@Test
	public void unpaidInventoryOffersTheProductAndOwnsNothing() throws Exception {
		assertTrue(BillingHost.call(new Callable<Boolean>() {
			@Override
			public Boolean call() throws Exception {
				return BillingFacade.isSubscriptionSupported();
			}
		}));

		Inventory inventory = query();
		assertTrue(IabUtils.getAllPurchases(inventory).isEmpty());
		SkuDetails details = inventory.getSkuDetails("license");
		assertNotNull(details);
		assertEquals("subs", details.getType());
	}

	@Test
	public void onlyTheTestsGrantMakesItOwned() throws Exception {
		billing.grantPurchase(RuntimeEnvironment.getApplication().getPackageName(), "license", "subs");

		Inventory inventory = query();
		assertEquals(1, IabUtils.getAllPurchases(inventory).size());
		assertEquals("license", inventory.getPurchase("license").getSku());
		assertEquals(0, inventory.getPurchase("license").getPurchaseState());
	}

	private static Inventory query() throws Exception {
		return BillingHost.call(new Callable<Inventory>() {
			@Override
			public Inventory call() throws Exception {
				return BillingFacade.queryInventory(SKUS);
			}
		});
	}
}

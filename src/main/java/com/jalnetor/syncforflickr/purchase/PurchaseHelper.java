/*
 * Decides whether the app may run, first from a trial window stored in Settings as a key date and
 * an access date, then from premium status or purchase flags. It lazily builds two caches, the
 * license cache and a history cache that wraps it, and shares them with the purchase screen and
 * the license check. The history cache is also the object PluginCacheListener compares against
 * before it fires PurchaseChangedEvent. When the trial ends unpaid, checkLicense clears the access
 * date and notifies once.
 */
package com.jalnetor.syncforflickr.purchase;

import android.app.Activity;

import com.jalnetor.commons.utils.CommonUtils;
import com.jalnetor.plugins.purchase.BillingFacade;
import com.jalnetor.plugins.purchase.BuyHelper;
import com.jalnetor.plugins.purchase.PluginCache;
import com.jalnetor.plugins.purchase.PurchaseFlags;
import com.jalnetor.plugins.purchase.PurchasesCache;
import com.jalnetor.syncforflickr.AppLog;
import com.jalnetor.syncforflickr.R;
import com.jalnetor.syncforflickr.database.SyncDatabases;
import com.jalnetor.syncforflickr.database.settings.Settings;
import com.jalnetor.syncforflickr.extractors.ApiKeys;
import com.jalnetor.syncforflickr.extractors.FlickrConstants;
import com.jalnetor.syncforflickr.notifications.FragmentNotification;
import com.jalnetor.syncforflickr.queue.SyncUtils;
import com.jalnetor.yura.commons.helpers.DateUtils;
import com.elmelia.eventing.ActivityEventSubscriber;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class PurchaseHelper {

	public static BuyHelper createPurchaseView(final Activity activity) {
		BuyHelper instance = new BuyHelper(activity, getHistoryCache(), getLicenseCache());
		instance.start();
		return instance;
	}

	/**
	 * Opens a 21-day window from now: the key date becomes now and the access date now plus 21
	 * days, e.g. extending on the 1st ends the trial on the 22nd at the same time of day.
	 */
	public static void extendTrial() {
		Settings s = SyncDatabases.getSettings();
		Calendar now = DateUtils.newCalendar();
		s.setKeyDate(now.getTime());
		now.add(Calendar.DAY_OF_MONTH, 21);
		s.setAccessDate(now.getTime());
	}

	public static PurchasesCache getLicenseCache() {
		// Guarded by the class lock, which getHistoryCache also holds while calling this, so each
		// cache is built at most once.
		synchronized (PurchaseHelper.class) {
			if (licenseCache == null) {
				licenseCache = new PurchasesCache(loadProductIds());
			}
			return licenseCache;
		}
	}

	public static PluginCache getHistoryCache() {
		synchronized (PurchaseHelper.class) {
			if (historyCache == null) {
				AppLog.log("Purchase", "create history pluginCache ->");
				try {
					// The history cache wraps the license cache, so creating it also creates the
					// license cache.
					historyCache = new PluginCache(getLicenseCache(), FlickrConstants.purchaseTypes);
				} finally {
					AppLog.log("Purchase", "create history pluginCache <-");
				}
			}
		}
		return historyCache;
	}

	/**
	 * Returns true throughout the trial without checking purchases.
	 */
	public static boolean checkLicense() {
		boolean purchased = true;
		boolean inTrial = isInTrialPeriod();
		if (!inTrial) {
			purchased = isPurchased();
			// Trial is over and nothing is purchased: notify once.
			if (!purchased) {
				Settings s = SyncDatabases.getSettings();
				// isPublicKey works as a once-only flag: the first unpaid check clears the access
				// date, sets the flag and shows the ID_0 notification, and later checks skip all
				// three.
				if (!s.isPublicKey()) {
					// With no access date, isInTrialPeriod returns false until extendTrial sets
					// one again.
					s.setAccessDate((Date) null);
					s.setPublicKey(true);
					new FragmentNotification().setTextRes(R.string.pay_license)
						.setId(FragmentNotification.ID_0)
						.show();
				}
			}
		}
		return purchased;
	}

	public static boolean isPurchased() {
		boolean enabled = false;
		// Premium status is consulted only when ApiKeys reports enabled; otherwise, or when it is
		// inactive, the purchase flags decide.
		if (ApiKeys.isEnabled()) {
			enabled = SyncUtils.getPremiumStatus().isActive();
		}

		if (!enabled) {
			PurchaseFlags purchaseFlags = getHistoryCache().getFlags();
			// A purchase counts only when it is enabled and not cancelled.
			enabled = !purchaseFlags.cancelled && purchaseFlags.enabled;
		}
		return enabled;
	}

	public static boolean isInTrialPeriod() {
		Settings s = SyncDatabases.getSettings();
		Date startPaymentDate = s.getAccessDate();
		AppLog.me("Purchase", "startPaymentDate: %s", startPaymentDate);
		// No access date means the trial is not running.
		if (startPaymentDate == null) {
			return false;
		}

		Date firstStartDate = s.getKeyDate();
		AppLog.me("Purchase", "firstStartDate: %s", firstStartDate);
		if (startPaymentDate == null || firstStartDate == null) {
			return false;
		}

		Calendar now = DateUtils.newCalendar();
		long nowTime = now.getTime()
			.getTime();
		// Both bounds are inclusive: with a key date of 1000 ms and an access date of 2000 ms, a
		// now of 2000 is still in the trial and 2001 is not.
		if (firstStartDate.getTime() <= nowTime && nowTime <= startPaymentDate.getTime()) {
			return true;
		}
		AppLog.me("Purchase", "Now: %s. %d <= %d <= %d", now.getTime(), firstStartDate.getTime(), nowTime, startPaymentDate.getTime());
		return false;
	}

	public static void registerListener(final ActivityEventSubscriber subscriber) {
		// Each call subscribes a new PluginCacheListener for the given subscriber.
		BillingFacade.purchaseEvents.subscribe(subscriber, new PluginCacheListener());
	}

	/**
	 * Copies purchaseTypes into a new list, so the license cache gets its own list.
	 */
	private static List<String> loadProductIds() {
		List<String> productIds = CommonUtils.newArrayList();
		productIds.addAll(FlickrConstants.purchaseTypes);
		return productIds;
	}

	/**
	 * Built lazily under the class lock and never cleared by this class.
	 */
	private static PurchasesCache licenseCache;
	private static PluginCache historyCache;
}

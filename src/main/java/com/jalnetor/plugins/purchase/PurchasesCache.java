/*
 * Keeps the known purchases in memory and in the purchases table. The constructor loads the stored
 * purchases, then schedules a timer that refreshes at once and every 12 hours. Each refresh, like
 * any direct queryAndUpdatePurchases call, asks the billing service for the inventory, replaces
 * the in-memory list, rewrites the table and fires a purchases-changed event. If the query fails,
 * the failure is only logged and the previous list stays.
 */
package com.jalnetor.plugins.purchase;

import com.jalnetor.commons.context.ContextHolder;
import com.jalnetor.commons.diagnostic.Track;
import com.jalnetor.commons.utils.CommonUtils;
import com.jalnetor.commons.utils.DateUtils;
import com.jalnetor.commons.utils.Exceptions;
import com.jalnetor.plugins.purchase.trivialdrivesample.util.IabUtils;
import com.jalnetor.plugins.purchase.trivialdrivesample.util.Inventory;
import com.jalnetor.plugins.purchase.trivialdrivesample.util.Purchase;
import com.jalnetor.pub.commons.utils.StringUtils;
import com.elmelia.Timers;

import java.util.List;
import java.util.TimerTask;

import org.json.JSONException;

public class PurchasesCache {
    /**
     * Looked up when the cache is created; CacheUpdateTask reads this field to clear and refill
     * the table.
     */
    PurchaseRepository storage = ContextHolder.get(PurchaseRepository.class);
    private List<String> skus;
    private List<Purchase> purchases = CommonUtils.newArrayList();

    public PurchasesCache(List<String> skus) {
        this.skus = skus;
        // Loading comes before scheduling, so the list starts from stored data while the first
        // query, scheduled with no delay, is still running.
        initPurchases();
        triggerTimer();
    }

    private void triggerTimer() {
        TimerTask task = new CacheTimerTask(this);
        // No initial delay, then a period of 12 hours converted to milliseconds.
        Timers.schedule(task, 0L, DateUtils.hoursToMilliseconds(12L));
    }

    protected void refresh() {
        log("[onTimer]");
        queryAndUpdatePurchases();
    }

    protected void queryAndUpdatePurchases() {
        log("[queryAndUpdatePurchases]");
        try {
            // Blocks this thread until the billing queue answers; this query always includes SKU
            // details.
            Inventory inventory = BillingFacade.queryInventory(skus);
            List<Purchase> list = IabUtils.getAllPurchases(inventory);

            log("[queryAndUpdatePurchases]\n  skus = %s,\n  purchases = %s", StringUtils.join(skus, ", "), StringUtils.join(list, "\n"));

            // Holding the cache's monitor makes concurrent refreshes perform the swap and the
            // hand-off to storage one at a time.
            synchronized (this) {
                purchases = list;
                saveToStorage(list);
            }

            // Fired outside the monitor, after the new list is in place.
            notifyPurchasesChanged();
        } catch (Exception e) {
            Track.me("Warning", Exceptions.getMessageChain(e));
        }
    }

    private void notifyPurchasesChanged() {
        BillingFacade.purchaseEvents.get(PurchasesChangedEvent.class).onChanged();
    }

    private void initPurchases() {
        // init from db
        purchases = loadStoredPurchases();
    }

    /**
     * Converts each purchase into a record with no id and hands the whole list to the repository
     * as one replace-all task.
     */
    private void saveToStorage(List<Purchase> list) {
        List<PurchaseRecord> records = CommonUtils.newArrayList();
        for (Purchase purchase : list) {
            PurchaseRecord record = new PurchaseRecord();
            record.itemType = purchase.getItemType();
            record.originalJson = purchase.getOriginalJson();
            record.signature = purchase.getSignature();
            records.add(record);
        }

        Runnable task = new CacheUpdateTask(this, records);
        storage.run(task);
    }

    /**
     * A row whose JSON cannot be parsed is tracked and skipped, so one bad row does not stop the
     * load.
     */
    private List<Purchase> loadStoredPurchases() {
        log("repositoryGetPurchases");
        List<Purchase> list = CommonUtils.newArrayList();
        List<PurchaseRecord> records = storage.getAll();
        for (PurchaseRecord r : records) {
            try {
                Purchase purchase = new Purchase(r.itemType, r.originalJson, r.signature);
                list.add(purchase);
            } catch (JSONException e) {
                Track.it(e);
            }
        }
        return list;
    }

    /**
     * Example: with purchases for A and B and skus [a], only A matches, because the comparison
     * ignores case. A purchase is added once per matching SKU entry, so a repeated SKU adds it
     * twice.
     */
    public List<Purchase> getPurchasesForSkus(List<String> skus) {
        List<Purchase> result = CommonUtils.newArrayList();
        for (Purchase purchase : purchases) {
            for (String sku : skus) {
                if (CommonUtils.equalsIgnoreCase(purchase.getSku(), sku)) {
                    result.add(purchase);
                }
            }
        }
        return result;
    }

    /**
     * Formats the message, tagged with the current thread id, only when the Purchase track is
     * enabled.
     */
    private static void log(String message, Object... args) {
        if (!Track.isDisabled("Purchase")) {
            Track.me("Purchase", "[PurchasesCache][tid=%s] %s", Thread.currentThread().getId(), String.format(message, args));
        }
    }

}

/*
 * Blocking static entry points for billing calls. Each call fetches the shared GooglePlayBilling
 * from ContextHolder, enqueues a job with a fresh waiter, and blocks the calling thread until the
 * queue worker reports back. The result is then cast to the type that job produces. The class also
 * holds a process-wide app context and an event bus that carries purchase change events.
 */
package com.jalnetor.plugins.purchase;

import android.content.Context;
import android.os.Bundle;

import com.jalnetor.commons.context.ContextHolder;
import com.jalnetor.plugins.purchase.trivialdrivesample.util.IabUtils;
import com.jalnetor.plugins.purchase.trivialdrivesample.util.Inventory;
import com.elmelia.async.AsyncUtils;
import com.elmelia.async.ResultWaiter;
import com.elmelia.eventing.EventBus;

import java.util.List;

public class BillingFacade {

    public static Context appContext;
    public static EventBus purchaseEvents = new EventBus();

    public static void setAppContext(Context context) {
        appContext = context;
    }

    public static Inventory queryInventory(List<String> skus) throws Exception {
        // queryInventory always asks for SKU details along with purchases.
        boolean queryDetails = true;
        return queryInventoryDetails(queryDetails, skus);
    }

    public static boolean isSubscriptionSupported() throws Exception {
        GooglePlayBilling q = ContextHolder.get(GooglePlayBilling.class);

        ResultWaiter listener = AsyncUtils.newWaiter();
        q.enqueueSubscriptionCheck(listener);

        return (Boolean) AsyncUtils.await(listener);
    }

    public static Inventory queryInventoryDetails(boolean queryDetails, List<String> skus) throws Exception {
        GooglePlayBilling q = ContextHolder.get(GooglePlayBilling.class);

        ResultWaiter listener = AsyncUtils.newWaiter();
        q.enqueueQueryPurchases(listener, queryDetails, skus);

        return (Inventory) AsyncUtils.await(listener);
    }

    public static Bundle requestBuyIntent(String sku, String type, String developerPayload) throws Exception {
        GooglePlayBilling q = ContextHolder.get(GooglePlayBilling.class);

        ResultWaiter listener = AsyncUtils.newWaiter();
        // 3 is passed as the apiVersion argument, and the package name comes from IabUtils. The
        // returned Bundle is whatever the service's getBuyIntent returned.
        q.enqueueBuyIntent(listener, 3, IabUtils.getPackageName(), sku, type, developerPayload);

        return (Bundle) AsyncUtils.await(listener);
    }

}

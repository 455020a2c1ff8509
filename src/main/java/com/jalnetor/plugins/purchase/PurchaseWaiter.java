/*
 * One-shot bridge from the purchase-finished callback to a blocked thread. The callback stores the
 * result and purchase and counts down a latch of one, which awaitResult waits on.
 */
package com.jalnetor.plugins.purchase;

import com.jalnetor.commons.diagnostic.Track;
import com.jalnetor.commons.utils.CommonUtils;
import com.jalnetor.plugins.purchase.trivialdrivesample.util.IabResult;
import com.jalnetor.plugins.purchase.trivialdrivesample.util.OnIabPurchaseFinishedListener;
import com.jalnetor.plugins.purchase.trivialdrivesample.util.Purchase;

import java.util.concurrent.CountDownLatch;

public class PurchaseWaiter implements OnIabPurchaseFinishedListener {
    public IabResult result;
    public Purchase purchase;
    private CountDownLatch latch = new CountDownLatch(1);

    @Override
    public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
        Track.me("Purchase", "[PurchaseResult] onIabPurchaseFinished, result = %s, purchase = %s", result, purchase);
        this.result = result;
        this.purchase = purchase;
        // The fields are set before the countdown, so a thread released by awaitResult reads both
        // values.
        latch.countDown();
    }

    public void awaitResult() {
        CommonUtils.awaitLatch(latch);
    }
}

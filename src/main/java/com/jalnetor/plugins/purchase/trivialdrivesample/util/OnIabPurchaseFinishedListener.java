package com.jalnetor.plugins.purchase.trivialdrivesample.util;

/**
 * Told when a purchase flow ends; purchase is null unless it succeeded.
 */
public interface OnIabPurchaseFinishedListener {
    void onIabPurchaseFinished(IabResult result, Purchase purchase);
}

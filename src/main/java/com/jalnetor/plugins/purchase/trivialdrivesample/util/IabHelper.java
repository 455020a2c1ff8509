package com.jalnetor.plugins.purchase.trivialdrivesample.util;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;

import com.jalnetor.commons.diagnostic.Track;
import com.jalnetor.plugins.purchase.BillingFacade;

import org.json.JSONException;

/**
 * One purchase flow, after Google's TrivialDrive sample: asks the billing service (through BillingFacade) for a
 * buy intent, starts it for a result, and turns that result into an {@link IabResult} and a {@link Purchase}.
 * Called off the UI thread; the intent is started on it.
 */
public class IabHelper {
    int requestCode;
    String purchasingItemType;
    OnIabPurchaseFinishedListener purchaseListener;

    public void launchPurchaseFlow(Activity act, String sku, String itemType, int requestCode, OnIabPurchaseFinishedListener listener, String extraData) {
        IabResult result;
        try {
            log("Constructing buy intent for %s, item type: %s", sku, itemType);
            Bundle buyIntentBundle = BillingFacade.requestBuyIntent(sku, itemType, extraData);
            int response = IabUtils.getResponseCodeFromBundle(buyIntentBundle);
            if (response != IabUtils.BILLING_RESPONSE_RESULT_OK) {
                log("Unable to buy item, Error response: %s", IabUtils.getResponseDesc(response));
                result = new IabResult(response, "Unable to buy item");
                if (listener != null) {
                    listener.onIabPurchaseFinished(result, null);
                }
                return;
            }

            PendingIntent pendingIntent = buyIntentBundle.getParcelable(IabUtils.RESPONSE_BUY_INTENT);
            log("Launching buy intent for %s. Request code: %s", sku, requestCode);
            this.requestCode = requestCode;
            purchaseListener = listener;
            purchasingItemType = itemType;
            act.runOnUiThread(new BuyIntentStarter(this, act, pendingIntent, requestCode));
        } catch (Exception e) {
            Track.it(e);
            result = new IabResult(IabUtils.IABHELPER_REMOTE_EXCEPTION, "Remote exception while starting purchase flow");
            if (listener != null) {
                listener.onIabPurchaseFinished(result, null);
            }
        }
    }

    void onSendIntentFailed() {
        finishPurchase(new IabResult(IabUtils.IABHELPER_SEND_INTENT_FAILED, "Failed to send intent."), null);
    }

    /**
     * Handles the result of the buy intent; false when the request code is not the purchase flow's.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != this.requestCode) {
            return false;
        }

        if (data == null) {
            log("Null data in IAB activity result.");
            finishPurchase(new IabResult(IabUtils.IABHELPER_BAD_RESPONSE, "Null data in IAB result"), null);
            return true;
        }

        int responseCode = IabUtils.getResponseCodeFromIntent(data);
        String purchaseData = data.getStringExtra(IabUtils.RESPONSE_INAPP_PURCHASE_DATA);
        String dataSignature = data.getStringExtra(IabUtils.RESPONSE_INAPP_SIGNATURE);

        if (resultCode == Activity.RESULT_OK && responseCode == IabUtils.BILLING_RESPONSE_RESULT_OK) {
            log("Successful resultcode from purchase activity.");
            if (purchaseData == null) {
                finishPurchase(new IabResult(IabUtils.IABHELPER_UNKNOWN_ERROR, "IAB returned null purchaseData or dataSignature"), null);
                return true;
            }
            try {
                Purchase purchase = new Purchase(purchasingItemType, purchaseData, dataSignature);
                finishPurchase(new IabResult(IabUtils.BILLING_RESPONSE_RESULT_OK, "Success"), purchase);
            } catch (JSONException e) {
                Track.it(e);
                finishPurchase(new IabResult(IabUtils.IABHELPER_BAD_RESPONSE, "Failed to parse purchase data."), null);
            }
        } else if (resultCode == Activity.RESULT_OK) {
            log("Result code was OK but in-app billing response was not OK: %s", IabUtils.getResponseDesc(responseCode));
            finishPurchase(new IabResult(responseCode, "Problem purchashing item."), null);
        } else if (resultCode == Activity.RESULT_CANCELED) {
            log("Purchase canceled - Response: %s", IabUtils.getResponseDesc(responseCode));
            finishPurchase(new IabResult(IabUtils.IABHELPER_USER_CANCELLED, "User canceled."), null);
        } else {
            log("Purchase failed. Result code: %s. Response: %s", resultCode, IabUtils.getResponseDesc(responseCode));
            finishPurchase(new IabResult(IabUtils.IABHELPER_UNKNOWN_PURCHASE_RESPONSE, "Unknown purchase response."), null);
        }
        return true;
    }

    private void finishPurchase(IabResult result, Purchase purchase) {
        OnIabPurchaseFinishedListener listener = purchaseListener;
        purchaseListener = null;
        if (listener != null) {
            listener.onIabPurchaseFinished(result, purchase);
        }
    }

    private static void log(String message, Object... args) {
        if (!Track.isDisabled("Purchase")) {
            Track.me("Purchase", "[IabHelper] %s", String.format(message, args));
        }
    }
}

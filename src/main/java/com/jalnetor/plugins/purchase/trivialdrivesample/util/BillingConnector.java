package com.jalnetor.plugins.purchase.trivialdrivesample.util;

import android.os.Bundle;
import android.os.RemoteException;

/**
 * The connection to the billing service through which a purchase intent is asked for.
 */
public interface BillingConnector {
    Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) throws RemoteException;
}

/*
 * Queued job that asks the connected billing service for a buy intent. It carries the call's
 * arguments until the queue worker runs it, and the service's Bundle becomes the job result.
 */
package com.jalnetor.plugins.purchase;

import android.os.RemoteException;

import com.elmelia.async.Job;

class GetBuyIntentTask implements Job {

    final GooglePlayBilling owner;
    private final String sku;
    private final int apiVersion;
    private final String packageName;
    private final String type;
    private final String developerPayload;

    GetBuyIntentTask(GooglePlayBilling owner, int apiVersion, String packageName, String sku, String type, String developerPayload) {
        this.owner = owner;
        this.apiVersion = apiVersion;
        this.packageName = packageName;
        this.sku = sku;
        this.type = type;
        this.developerPayload = developerPayload;
    }

    @Override
    public Object execute() throws RemoteException {
        return owner.getBuyIntent(apiVersion, packageName, sku, type, developerPayload);
    }

}

/*
 * Queued job that queries the billing service for owned purchases, plus SKU details when the flag
 * is set. Its result is the inventory that IabUtils builds.
 */
package com.jalnetor.plugins.purchase;

import com.jalnetor.plugins.purchase.trivialdrivesample.util.IabException;
import com.elmelia.async.Job;

import java.util.List;

class GetPurchasesTask implements Job {

    final GooglePlayBilling owner;
    private final boolean querySkuDetails;
    private final List skus;

    GetPurchasesTask(GooglePlayBilling owner, boolean querySkuDetails, List skus) {
        this.owner = owner;
        this.querySkuDetails = querySkuDetails;
        this.skus = skus;
    }

    @Override
    public Object execute() throws IabException {
        return owner.queryPurchases(querySkuDetails, skus);
    }

}

/*
 * Work queue whose processing step hands each BillingRequest to its GooglePlayBilling owner to
 * run.
 */
package com.jalnetor.plugins.purchase;

import com.elmelia.queue.WorkQueue;

class BillingQueue extends WorkQueue<BillingRequest> {

    final GooglePlayBilling owner;

    BillingQueue(GooglePlayBilling owner) {
        this.owner = owner;
    }

    @Override
    protected void process(BillingRequest v) {
        owner.executeRequest(v);
    }

}

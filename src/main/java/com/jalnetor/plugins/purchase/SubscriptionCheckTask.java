/*
 * Queued job whose result is a Boolean saying whether the connected billing service supports
 * subscriptions.
 */
package com.jalnetor.plugins.purchase;

import android.os.RemoteException;

import com.elmelia.async.Job;

class SubscriptionCheckTask implements Job {

    final GooglePlayBilling owner;

    SubscriptionCheckTask(GooglePlayBilling owner) {
        this.owner = owner;
    }

    @Override
    public Object execute() throws RemoteException {
        return owner.isSubscriptionSupported();
    }
}

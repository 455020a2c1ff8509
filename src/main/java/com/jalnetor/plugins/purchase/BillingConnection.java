/*
 * Connection callback for the billing service binding. It stores or clears the binder on its
 * GooglePlayBilling owner, then wakes every thread waiting on the owner's lock; that is how a
 * blocked connect call resumes.
 */
package com.jalnetor.plugins.purchase;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.jalnetor.commons.utils.CommonUtils;

class BillingConnection implements ServiceConnection {

    final GooglePlayBilling owner;

    BillingConnection(GooglePlayBilling owner) {
        this.owner = owner;
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder binder) {
        owner.setService(binder);
        CommonUtils.notifyAllOn(owner.lock);
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        owner.clearService();
        CommonUtils.notifyAllOn(owner.lock);
    }

}

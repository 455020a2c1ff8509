package com.jalnetor.plugins.purchase.trivialdrivesample.util;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;

import com.jalnetor.commons.diagnostic.Track;

class BuyIntentStarter implements Runnable {

    final IabHelper helper;
    private final Activity activity;
    private final PendingIntent pendingIntent;
    private final int requestCode;

    BuyIntentStarter(IabHelper helper, Activity activity, PendingIntent pendingIntent, int requestCode) {
        this.helper = helper;
        this.activity = activity;
        this.pendingIntent = pendingIntent;
        this.requestCode = requestCode;
    }

    @Override
    public void run() {
        try {
            activity.startIntentSenderForResult(pendingIntent.getIntentSender(), requestCode, new Intent(), 0, 0, 0);
        } catch (IntentSender.SendIntentException e) {
            Track.it(e);
            helper.onSendIntentFailed();
        }
    }

}

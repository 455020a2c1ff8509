/*
 * Runs on the UI thread to fetch the activity's shared Toast and show the given message through
 * ToastUtils.
 */
package com.jalnetor.activity;

import android.widget.Toast;

import com.jalnetor.commons.utils.ToastUtils;

class ToastRunnable implements Runnable {
    final MyActivity activity;
    private final String message;

    ToastRunnable(MyActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        Toast toast = activity.getToast();
        ToastUtils.show(toast, message);
    }
}

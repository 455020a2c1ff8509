/*
 * Runs action on the activity's UI thread, or runs onFinalized instead when finalized was true at
 * dispatch.
 */
package com.jalnetor.activity;

import android.app.Activity;

public class UiDispatcher {
    public static void dispatch(Activity activity, boolean finalized, Runnable action, Runnable onFinalized) {
        Runnable r = new ConditionalRunnable(finalized, onFinalized, action);
        activity.runOnUiThread(r);
    }
}

/*
 * Adapts a Runnable to a dialog dismiss listener. The action runs on each dismissal and must not
 * be null.
 */
package com.jalnetor.plugins.purchase;

import android.content.DialogInterface;

class DismissRunnable implements DialogInterface.OnDismissListener {

    private final Runnable action;

    DismissRunnable(Runnable action) {
        this.action = action;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        action.run();
    }

}

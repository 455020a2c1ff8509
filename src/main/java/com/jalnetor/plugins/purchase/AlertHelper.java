/*
 * Shows a cancelable alert with a message and runs a given action when the dialog is dismissed.
 * The plain variant passes an action that does nothing.
 */
package com.jalnetor.plugins.purchase;

import android.app.AlertDialog;
import android.content.Context;

import com.jalnetor.commons.utils.ContextUtils;

public class AlertHelper {

    public static void showMessage(Context context, String message) {
        Runnable onDismiss = new EmptyRunnable();
        showMessageWithCallback(context, message, onDismiss);
    }

    public static void showMessageWithCallback(Context context, String message, Runnable onDismiss) {
        ContextUtils.prepare(context);

        AlertDialog dialog = new AlertDialog.Builder(context)
                .setMessage(message)
                .setCancelable(true)
                .create();

        // The listener wraps onDismiss, so the action also runs when the user cancels the dialog,
        // because cancelling dismisses it too.
        dialog.setOnDismissListener(new DismissRunnable(onDismiss));
        dialog.show();
    }


}

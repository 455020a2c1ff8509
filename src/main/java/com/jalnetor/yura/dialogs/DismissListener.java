/*
 * Forwards the framework's dismiss callback to ActivityDialog.detach() and ignores the
 * DialogInterface argument, because the listener already holds the dialog.
 */
package com.jalnetor.yura.dialogs;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnDismissListener {
    final ActivityDialog dialog;

    DismissListener(final ActivityDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog_) {
        dialog.detach();
    }
}

/*
 * Passes activity results to the document picker parser only while the dialog is waiting for a
 * picker result, so a chosen folder reaches the dialog's path listener.
 */
package com.jalnetor.filebrowser.dialog;

import android.content.Intent;

import com.jalnetor.activity.ActivityResultListener;
import com.jalnetor.filebrowser.storage.DocumentPickerIntents;

class ActivityResultForwarder implements ActivityResultListener {

    final SelectExtSdDialog dialog;

    ActivityResultForwarder(SelectExtSdDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // eventSubscriber is set only in showPicker and is cleared on dismiss, so results that
        // arrive after the dialog closes are ignored.
        if (dialog.eventSubscriber != null)
            new DocumentPickerIntents().parseResult(requestCode, resultCode, data, dialog.pathListener);
    }

}

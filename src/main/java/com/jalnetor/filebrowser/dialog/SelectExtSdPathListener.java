/*
 * Handles the folder path chosen in the document picker. It stores the path as the external
 * storage path in preferences, logs it, notifies the activity's ExternalPathListener with the
 * dialog's argument, and closes the dialog.
 */
package com.jalnetor.filebrowser.dialog;

import com.jalnetor.commons.batch.BatchBlock;
import com.jalnetor.commons.diagnostic.Track;
import com.jalnetor.filebrowser.entity.ExternalPathListener;
import com.jalnetor.filebrowser.preference.AppPreferences;

class SelectExtSdPathListener implements BatchBlock<String> {

    final SelectExtSdDialog dialog;

    SelectExtSdPathListener(SelectExtSdDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void process(String sdCardPath) {
        // Запоминаем.
        AppPreferences.getInstance().setExternalStoragePath(sdCardPath);

        // Сообщаем об успехе. Уведомляем слушателей.
        Track.me("Dev", "OnSelectExternalStoragePathListener(%s, %s)", sdCardPath, dialog.argument);
        // Expects the activity bus to hold an ExternalPathListener. Notification must come before
        // dismiss, because onDismiss sets argument to null.
        ExternalPathListener listener = dialog.getActivityBus3().get(ExternalPathListener.class);
        listener.onPathSelected(sdCardPath, dialog.argument);

        // Закрываемся.
        dialog.dismiss();
    }

}

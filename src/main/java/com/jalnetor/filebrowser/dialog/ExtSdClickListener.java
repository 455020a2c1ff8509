/*
 * Routes clicks from the dialog's three views: cancel dismisses the dialog, OK launches the folder
 * picker, and the image calls onImageClick. Each view is matched by identity against the fields
 * bound in onActivityCreated.
 */
package com.jalnetor.filebrowser.dialog;

import android.view.View;

class ExtSdClickListener implements View.OnClickListener {

    final SelectExtSdDialog dialog;

    ExtSdClickListener(SelectExtSdDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (v == dialog.cancelButton) {
            dialog.dismiss();
        }

        if (v == dialog.okButton) {
            dialog.showPicker();
        }

        if (v == dialog.imageView) {
            dialog.onImageClick();
        }
    }

}

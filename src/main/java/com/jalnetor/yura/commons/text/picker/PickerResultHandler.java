/*
 * Activity-result listener that passes results for its FilePicker's current request to
 * onPickerResult.
 */
package com.jalnetor.yura.commons.text.picker;

import android.content.Intent;

import com.jalnetor.activity.ActivityResultListener;

class PickerResultHandler implements ActivityResultListener {

    final FilePicker owner;

    PickerResultHandler(FilePicker owner) {
        this.owner = owner;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null listener means no pick is pending or the result was already delivered.
        if (owner.listener == null) {
            return;
        }

        // Results with other request codes are ignored.
        if (requestCode == owner.requestCode) {
            owner.onPickerResult(resultCode, data);
        }
    }

}

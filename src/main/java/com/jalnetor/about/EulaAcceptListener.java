/*
 * Click listener that forwards each click to the EULA activity's onAcceptClick handler, ignoring
 * which view was clicked.
 */
package com.jalnetor.about;

import android.view.View;

class EulaAcceptListener implements View.OnClickListener {
    final EulaActivity activity;

    EulaAcceptListener(EulaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onAcceptClick();
    }
}

/*
 * Click listener that forwards each click to the EULA activity's onDeclineClick handler, ignoring
 * which view was clicked.
 */
package com.jalnetor.about;

import android.view.View;

class EulaDeclineListener implements View.OnClickListener {
    final EulaActivity activity;

    EulaDeclineListener(EulaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onDeclineClick();
    }
}

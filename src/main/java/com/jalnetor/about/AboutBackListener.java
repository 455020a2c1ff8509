/*
 * Click listener that forwards each click to the about activity's onBackClick handler, ignoring
 * which view was clicked.
 */
package com.jalnetor.about;

import android.view.View;

class AboutBackListener implements View.OnClickListener {
    final AboutActivity activity;

    AboutBackListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackClick();
    }
}

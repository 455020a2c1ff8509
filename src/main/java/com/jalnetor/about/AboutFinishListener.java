/*
 * Click listener that finishes the about activity on any click, calling its finish method
 * directly.
 */
package com.jalnetor.about;

import android.view.View;

class AboutFinishListener implements View.OnClickListener {
    final AboutActivity activity;

    AboutFinishListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

/*
 * Handles taps on the sign-in button by marking the current adapter as signed in.
 */
package com.jalnetor.filebrowser;

import android.view.View;

import com.jalnetor.filebrowser.adapter.CloudBrowserAdapter;

class LoggingButtonListener implements View.OnClickListener {
    final FileBrowserActivity activity;

    LoggingButtonListener(FileBrowserActivity _fileBrowserActivity) {
        activity = _fileBrowserActivity;
    }

    /**
     * Precondition: the current adapter must be a CloudBrowserAdapter, since it is cast without a
     * check.
     */
    @Override
    public void onClick(View v) {
        ((CloudBrowserAdapter) activity.listController.currentAdapter()).setSignedIn(true);
    }
}

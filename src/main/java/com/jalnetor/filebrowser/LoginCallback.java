/*
 * Finishes the browser when the login flow reports back, returning either the controller's
 * selected paths or no selection.
 */
package com.jalnetor.filebrowser;

import com.jalnetor.filebrowser.login.callback.ResultHandler;

class LoginCallback implements ResultHandler {
    final FileBrowserActivity activity;

    LoginCallback(FileBrowserActivity _fileBrowserActivity) {
        activity = _fileBrowserActivity;
    }

    /**
     * The argument is unboxed from Integer, so a null or non-Integer value throws; the method
     * returns 0 in both branches.
     */
    @Override
    public int process(Object o) {
        // A result of 1 returns the selected files, anything else finishes without selection
        if ((Integer) o == 1) {
            activity.finishWithSelection(activity.listController.collectSelectedPaths());
        }
        else {
            activity.finishWithSelection(null);
        }

        return 0;
    }
}

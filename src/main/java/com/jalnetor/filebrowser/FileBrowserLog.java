/*
 * Sends the file browser's diagnostic messages to Track under one shared tag.
 */
package com.jalnetor.filebrowser;

import com.jalnetor.commons.diagnostic.Track;

public class FileBrowserLog {

    public static final String TAG = "FileBrowser";

    public static void log(String text, Object... args) {
        Track.me(TAG, text, args);
    }

}

/*
 * Passes each path given to process on to the activity's applyFilter, which opens it only while a
 * local adapter is shown.
 */
package com.jalnetor.filebrowser;

import com.jalnetor.commons.batch.BatchBlock;

class SelectionListener implements BatchBlock<String> {
    final FileBrowserActivity activity;

    SelectionListener(FileBrowserActivity _fileBrowserActivity) {
        activity = _fileBrowserActivity;
    }

    @Override
    public void process(String data) {
        activity.applyFilter(data);
    }
}

/*
 * Handles a DeleteLinkTask by logging which album was unmapped from which file, with no API or
 * database change.
 */
package com.jalnetor.syncforflickr.album.action;

import com.jalnetor.syncforflickr.AppLog;
import com.jalnetor.syncforflickr.engine.tasks.persistent.Task;
import com.jalnetor.syncforflickr.engine.tasks.persistent.album.DeleteLinkTask;
import com.jalnetor.yura.commons.helpers.CoreUtils;

public class AlbumUnmapper {

    public void unmapAlbum(Task taskObj) {
        DeleteLinkTask task = CoreUtils.cast(taskObj);
        AppLog.a("Album %s unmapped from %s", task.getStringParam1(), task.getFile());
    }
}

/*
 * Pushes a stored album's title and description to Flickr for a queued RenameAlbumTask, looking
 * the album up by the task's int parameter.
 */
package com.jalnetor.syncforflickr.album.action;

import com.jalnetor.syncforflickr.AppLog;
import com.jalnetor.syncforflickr.database.SyncDatabases;
import com.jalnetor.syncforflickr.entity.album.PhotoSet;
import com.jalnetor.syncforflickr.entity.exception.FlickrException;
import com.jalnetor.syncforflickr.filter.FlickrApi;
import com.jalnetor.syncforflickr.queue.RemovedAlbumHandler;
import com.jalnetor.syncforflickr.queue.SyncUtils;
import com.jalnetor.syncforflickr.engine.tasks.persistent.Task;
import com.jalnetor.syncforflickr.engine.tasks.persistent.album.RenameAlbumTask;
import com.jalnetor.yura.commons.helpers.CoreUtils;

public class AlbumRenamer {

    public void renameAlbum(Task task) {
        RenameAlbumTask task2 = CoreUtils.cast(task);
        PhotoSet photoSet = SyncDatabases.getAlbumTable().findById(task2.getIntParam1());
        FlickrApi api = SyncUtils.getFlickrApi();
        AppLog.a("Rename album (%s) to: %s", photoSet.id, photoSet.title);
        // If the rename fails and getLastError returns an exception, it is thrown out of this
        // method. If it returns none, the album is marked removed through RemovedAlbumHandler.
        if (api.renameAlbum(photoSet.id, photoSet.title, photoSet.description2)) {
            AppLog.a("Rename album (%s) to: '%s'", photoSet.rowId, photoSet.title);
        } else {
            FlickrException error = SyncUtils.getLastError(api, "1");
            if (error != null)
                throw error;
            RemovedAlbumHandler.markRemoved(photoSet);
        }
    }
}

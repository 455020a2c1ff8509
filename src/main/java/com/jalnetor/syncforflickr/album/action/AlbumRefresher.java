/*
 * Removes every photo of a Flickr album from the server and reports whether the album ended in a
 * good state. Both entry points build a SyncMessage and share refreshPhotos. One builds it from a
 * queued RemoveAllPhotosTask, taking the album id from the task's string parameter. The other
 * builds it from a PhotoSet with the manual-refresh reason.
 */
package com.jalnetor.syncforflickr.album.action;

import com.jalnetor.syncforflickr.entity.Photo;
import com.jalnetor.syncforflickr.entity.album.PhotoSet;
import com.jalnetor.syncforflickr.entity.types.ApiMethod;
import com.jalnetor.syncforflickr.filter.FlickrApi;
import com.jalnetor.syncforflickr.messages.SyncMessage;
import com.jalnetor.syncforflickr.queue.SyncUtils;
import com.jalnetor.syncforflickr.sync.SyncReason;
import com.jalnetor.syncforflickr.sync.transfer.ServerRemover;
import com.jalnetor.syncforflickr.engine.tasks.persistent.Task;
import com.jalnetor.syncforflickr.engine.tasks.persistent.album.RemoveAllPhotosTask;
import com.jalnetor.yura.commons.helpers.CoreUtils;

import java.util.List;

public class AlbumRefresher {

    public boolean refreshAlbum(Task task) {
        RemoveAllPhotosTask task2 = CoreUtils.cast(task);
        FlickrApi api = SyncUtils.getFlickrApi();
        SyncMessage message = new SyncMessage(api, task2.getSchedule(), task2.getIntParam1());
        return refreshPhotos(message, task2.getStringParam1());
    }

    public boolean refreshAlbum(PhotoSet photoSet) {
        FlickrApi api = SyncUtils.getFlickrApi();
        SyncMessage message = new SyncMessage(api, SyncReason.manualRefresh, photoSet);
        return refreshPhotos(message, photoSet.id);
    }

    private boolean refreshPhotos(SyncMessage message, String albumId) {
        boolean result = false;
        // A stop request before any work returns false without writing the log.
        if (message.shouldStop(ApiMethod.removeFileFromAlbum))
            return result;

        String additionalFields = "date_upload,original_format,last_update,media,tags,url_o";
        List<Photo> files = SyncUtils.loadAlbumPhotos(message.getErrorHolder(), albumId, additionalFields, -1);

        // A null list means loading failed; the result is true only when reportErrorCode("1")
        // returns false.
        if (files == null) {
            if (!message.reportErrorCode("1"))
                result = true;
            return result;
        }
        // An album with no photos needs no removal and counts as success.
        if (CoreUtils.isEmpty(files)) {
            result = true;
            return result;
        }

        ServerRemover remover = new ServerRemover(message.getEntity());
        boolean albumRemoved = false;
        for (Photo file : files) {
            // Stopping mid-loop returns false at once, skipping the existence check and the log.
            if (message.shouldStop(ApiMethod.removeFileFromAlbum))
                return result;

            if (remover.removeFromServer(message, file))
                continue;

            // A photo that cannot be removed is reported and sets albumRemoved, but the loop still
            // goes on through the remaining photos.
            message.reportErrorWithoutTarget();
            albumRemoved = true;
        }

        // The album also counts as removed when it no longer exists and reportErrorCode("1")
        // returns true. The log is written only for a false result.
        if (!message.getErrorHolder().albumExists(albumId) && message.reportErrorCode("1"))
            albumRemoved = true;

        result = !albumRemoved;
        if (!result)
            message.writeToLog();
        return result;
    }
}

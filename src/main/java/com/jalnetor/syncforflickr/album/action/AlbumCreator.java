/*
 * Creates a Flickr album for a local photo set and records it locally. The remote album is created
 * through the message's error holder with the given primary photo. On failure the error is
 * reported, a ServerFileDeleteTask is queued for that photo and false is returned. On success the
 * new id is stored on photoSet, a SetTitleAction runs, fresh album info is fetched and saved, and
 * the image cache is cleared.
 */
package com.jalnetor.syncforflickr.album.action;

import com.jalnetor.syncforflickr.AppLog;
import com.jalnetor.syncforflickr.entity.album.PhotoSet;
import com.jalnetor.syncforflickr.extractors.AppState;
import com.jalnetor.syncforflickr.messages.SyncMessage;
import com.jalnetor.syncforflickr.queue.SyncUtils;
import com.jalnetor.syncforflickr.edits.SetTitleAction;
import com.jalnetor.syncforflickr.engine.tasks.persistent.server.ServerFileDeleteTask;
import com.jalnetor.yura.commons.helpers.CoreUtils;

import java.io.File;

public class AlbumCreator {

    public boolean createAlbum(SyncMessage message, PhotoSet photoSet, File primaryFile, String primaryPhotoId) {
        AppLog.a("Creating album : %s. (Primary photo: %s)...", photoSet.title, primaryPhotoId);

        // Create a new set in Flickr
        String responseSetId = message.getErrorHolder().createAlbum(photoSet.title, primaryPhotoId, null);
        AppLog.a("Album ID: %s", responseSetId);

        CoreUtils.sleepSeconds(1);

        if (responseSetId == null) {
            message.reportErrorWithoutTarget();
            new ServerFileDeleteTask(primaryPhotoId, photoSet.rowId).submit();
            return false;
        }

        // Load new created album, save state
        photoSet.id = responseSetId;
        new SetTitleAction(responseSetId, photoSet.rowId).execute();

        // photoSet already carries the new album id here, because the id is assigned above, before
        // this fetch.
        PhotoSet album = SyncUtils.fetchAlbumInfo(message, AppState.getCurrentKey(), photoSet);
        if (album == null) {
            message.reportErrorWithoutTarget();
            return false;
        }
        album.save();
        AppState.imageCache.clear();

        // Copies the saved row id back onto the caller's photoSet.
        photoSet.rowId = album.rowId;
        return true;
    }
}

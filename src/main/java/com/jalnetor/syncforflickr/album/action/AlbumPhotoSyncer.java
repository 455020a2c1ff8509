/*
 * Uploads a photo set's pending photos and then marks the album synced; the matcher may be null,
 * which is what the three-argument overload passes.
 */
package com.jalnetor.syncforflickr.album.action;

import com.jalnetor.syncforflickr.commons.entity.Album;
import com.jalnetor.syncforflickr.commons.entity.PhotoEntity;
import com.jalnetor.syncforflickr.commons.entity.matchers.EntryMatcher;
import com.jalnetor.syncforflickr.entity.album.PhotoSet;
import com.jalnetor.syncforflickr.extractors.AppState;
import com.jalnetor.syncforflickr.messages.SyncMessage;
import com.jalnetor.syncforflickr.queue.SyncUtils;
import com.jalnetor.syncforflickr.sync.transfer.Uploader;
import com.jalnetor.yura.commons.helpers.CoreUtils;

import java.util.List;

public class AlbumPhotoSyncer {

    public boolean syncPhotos(PhotoSet photoSet, List<PhotoEntity> photosToUpload, SyncMessage message, EntryMatcher matcher) {
        Album album = CoreUtils.cast(photoSet);
        // With nothing to upload, the album is marked synced at once and no upload or fetch
        // happens.
        if (CoreUtils.isEmpty(photosToUpload)) {
            album.markSynced();
            return true;
        }
        message.automatic = true;
        new Uploader(message).upload(album, photosToUpload, matcher);
        // A cancelled run returns false before markSynced, leaving the album unsynced.
        if (message.isCancelled())
            return false;
        // When album info can be fetched, it is saved and the fresh copy is the one marked synced.
        // If the fetch gives null, the original album is marked instead.
        Album justUploadedAlbum = SyncUtils.fetchAlbumInfo(message, AppState.getCurrentKey(), album);
        if (justUploadedAlbum != null) {
            justUploadedAlbum.save();
            album = justUploadedAlbum;
        }
        album.markSynced();
        return true;
    }

    public boolean syncPhotos(PhotoSet photoSet, List<PhotoEntity> photosToUpload, SyncMessage message) {
        return syncPhotos(photoSet, photosToUpload, message, null);
    }
}

/*
 * Brings the privacy of every photo in a Flickr album into line with the album's syncState, for a
 * queued ChangeAlbumPrivacyTask. changePrivacy loads the album by the task's int parameter and
 * skips it when it is missing or has no remote id. applyPrivacy lists the album's photo ids,
 * announces the count with an InfoMessage and checks each photo through checkPrivacyChange. A
 * PrivacySettings instance is kept in fields across calls.
 */
package com.jalnetor.syncforflickr.album.action;

import com.jalnetor.syncforflickr.AppLog;
import com.jalnetor.syncforflickr.database.SyncDatabases;
import com.jalnetor.syncforflickr.entity.Photo;
import com.jalnetor.syncforflickr.entity.album.PhotoSet;
import com.jalnetor.syncforflickr.entity.service.PrivacySettings;
import com.jalnetor.syncforflickr.entity.types.ApiMethod;
import com.jalnetor.syncforflickr.entity.types.Privacy;
import com.jalnetor.syncforflickr.extractors.AppState;
import com.jalnetor.syncforflickr.filter.FlickrApi;
import com.jalnetor.syncforflickr.messages.InfoMessage;
import com.jalnetor.syncforflickr.messages.Message;
import com.jalnetor.syncforflickr.messages.ScheduleMessage;
import com.jalnetor.syncforflickr.queue.ResponseParser;
import com.jalnetor.syncforflickr.queue.SyncUtils;
import com.jalnetor.syncforflickr.albumsync.model.SyncResult;
import com.jalnetor.syncforflickr.engine.tasks.persistent.Task;
import com.jalnetor.syncforflickr.engine.tasks.persistent.album.ChangeAlbumPrivacyTask;
import com.jalnetor.yura.commons.helpers.CoreUtils;

import java.util.List;

import org.json.JSONObject;

public class PrivacyUpdater {

    private PrivacySettings cachedService;
    private Privacy cachedServiceKey;

    public void changePrivacy(Task taskObj) {
        ChangeAlbumPrivacyTask task = CoreUtils.cast(taskObj);
        PhotoSet photoSet = SyncDatabases.getAlbumTable().findById(task.getIntParam1());
        if (photoSet == null)
            return;
        if (photoSet.id == null)
            return;
        applyPrivacy(photoSet);
    }

    private void applyPrivacy(PhotoSet photoSet) {
        String apiKey = AppState.RequestParams.apiKey;
        // Nothing runs without an API key in AppState.RequestParams.
        if (apiKey == null)
            return;

        FlickrApi api = SyncUtils.getFlickrApi();
        ScheduleMessage message = new ScheduleMessage(api, photoSet);
        try {
            if (message.shouldStop(ApiMethod.changePrivacy)) {
                // Stopped before any work: nothing to log.
                message = null;
                return;
            }

            List<JSONObject> jsons = api.fetchAlbumPhotos(apiKey, photoSet.id, "id", -1);
            // Setting message to null is how a path skips the log in the finally block. A failed
            // fetch is logged only when reportErrorCode("1") returns true, while an empty album
            // returns with the log still written.
            if (jsons == null) {
                if (!message.reportErrorCode("1"))
                    message = null;
                return;
            }
            if (CoreUtils.isEmpty(jsons))
                return;

            List<Photo> files = ResponseParser.parseSearchPhotos(jsons);
            new InfoMessage(files.size(), photoSet).run();

            for (Photo file : files) {
                if (message.shouldStop(ApiMethod.changePrivacy))
                    return;
                SyncResult status = checkPrivacyChange(file, photoSet, api, message);
                if (status == SyncResult.notNeeded)
                    continue;

                // Only successful changes raise message.count; photos that end in error are still
                // logged below.
                if (status == SyncResult.changed)
                    message.count++;
                AppLog.me("FlickrApi", "Change privacy for file %s (%s) to: %s. Status: %s", file.title, file.id, photoSet.syncState, status);
            }
        } finally {
            if (message != null)
                message.writeToLog();
        }
    }

    public SyncResult checkPrivacyChange(Photo file, PhotoSet photoSet, FlickrApi api, Message message) {
        if (photoSet.syncState == file.service)
            // Privacy is fine.
            return SyncResult.notNeeded;

        // A new PrivacySettings is built whenever cachedServiceKey differs from the album's
        // syncState or no instance exists yet.
        if (cachedServiceKey != photoSet.syncState || cachedService == null)
            cachedService = new PrivacySettings(photoSet.syncState);
        // When setPermissions fails, the result is error if reportErrorCode("1") returns true and
        // notNeeded otherwise, so such a photo is neither counted nor logged.
        return api.setPermissions(file.id, cachedService) ? SyncResult.changed : message.reportErrorCode("1") ? SyncResult.error : SyncResult.notNeeded;
    }
}

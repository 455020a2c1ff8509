/*
 * Runs SyncUtils.syncOrRetry with a false flag on each entry's file name in turn and returns the
 * names it visited. Those names are delivered to the callback tagged with the make-unfavorite menu
 * id. The progress maximum is the entry count, and a stop request ends the loop early with the
 * names handled so far.
 */
package com.jalnetor.syncforflickr.photostream.tasks;

import com.jalnetor.activity.MyActivity;
import com.jalnetor.syncforflickr.R;
import com.jalnetor.syncforflickr.filter.FlickrApi;
import com.jalnetor.syncforflickr.gallery.model.GalleryEntry;
import com.jalnetor.syncforflickr.gallery.model.ItemsCallback;
import com.jalnetor.syncforflickr.queue.SyncUtils;
import com.jalnetor.yura.async.progress.ProgressBarTask;
import com.jalnetor.yura.commons.helpers.CoreUtils;

import java.util.List;

public class SaveOfflineTask extends ProgressBarTask<Void, Void, List<String>> {

    private ItemsCallback listener;
    private List<GalleryEntry> entries;

    public SaveOfflineTask(MyActivity context, List<GalleryEntry> entries, ItemsCallback callback) {
        super(context, R.string.removing_favorites, entries.size());

        listener = callback;
        this.entries = entries;
    }

    @Override
    protected List<String> compute(Void... params) throws Throwable {
        List<String> result = CoreUtils.newList();
        FlickrApi flickr = SyncUtils.getFlickrApi();

        for (GalleryEntry entry : entries) {
            if (isStopped())
                break;

            final String fileName = entry.getFileName();

            // The name is added after the call regardless of what syncOrRetry did, so the result
            // lists attempted items, not confirmed ones.
            SyncUtils.syncOrRetry(flickr, fileName, false);
            result.add(fileName);

            onProgressUpdate();
        }

        return result;
    }

    @Override
    protected void onSuccess(List<String> result) throws Throwable {
        super.onSuccess(result);
        listener.onItems(result, R.id.makeUnfavoriteMenu);
    }

    @Override
    protected void onCleanup() {
        super.onCleanup();

        listener = null;
        entries = null;
    }

}

/*
 * Maps the index picked in the album-removed dialog to AlbumIssueHandler actions: 0 forgets the
 * album, 1 deletes the local folder through restoreFolder, and any other index does nothing.
 */
package com.jalnetor.syncforflickr.album.action;

import com.jalnetor.commons.batch.BatchBlock;
import com.jalnetor.syncforflickr.entity.album.PhotoSet;
import com.jalnetor.yura.activity.YActivity;

class AlbumRemovedChoiceListener implements BatchBlock<Integer> {

    final AlbumIssueHandler owner;
    private final PhotoSet album;
    private final YActivity activity;

    AlbumRemovedChoiceListener(AlbumIssueHandler aOwner, PhotoSet aAlbum, YActivity aActivity) {
        owner = aOwner;
        album = aAlbum;
        activity = aActivity;
    }

    @Override
    public void process(Integer item) {
        // The Integer is unboxed for this comparison, so a null item would throw.
        if (item == 0) {
            // Forget this album
            owner.forgetAlbum(album);
        } else if (item == 1) {
            // Restore missing folder
            owner.restoreFolder(activity, album);
        }
    }
}

/*
 * Maps the index chosen in the folder-removed dialog to AlbumIssueHandler actions: 0 recreates the
 * local folder, 1 removes the album, and other indices are ignored.
 */
package com.jalnetor.syncforflickr.album.action;

import com.jalnetor.commons.batch.BatchBlock;
import com.jalnetor.syncforflickr.entity.album.PhotoSet;
import com.jalnetor.yura.activity.YActivity;

class FolderRemovedChoiceListener implements BatchBlock<Integer> {

    final AlbumIssueHandler owner;
    private final YActivity activity;
    private final PhotoSet album;

    FolderRemovedChoiceListener(AlbumIssueHandler aOwner, YActivity aActivity, PhotoSet aAlbum) {
        owner = aOwner;
        activity = aActivity;
        album = aAlbum;
    }

    @Override
    public void process(Integer item) {
        // The Integer is unboxed for this comparison, so a null item would throw.
        if (item == 0) {
            // Create missing folder
            owner.createMissingFolder(activity, album);
        } else if (item == 1) {
            // Remove missing album
            owner.removeAlbum(album);
        }
    }
}

/*
 * Turns a PhotoSet's problem status into a message and a user choice, then carries out that
 * choice. For albumRemoved and folderRemoved, handleIssue shows a two-item ChoiceDialog. Its
 * listener calls back into the package-private action methods here by item index. For deadLink, it
 * only shows the message. The actions change the local database, set RemovedAlbumHandler marks and
 * queue sync tasks. They report the outcome by toast, or by a dialog when a file-system step
 * fails.
 */
package com.jalnetor.syncforflickr.album.action;

import com.jalnetor.commons.batch.BatchBlock;
import com.jalnetor.syncforflickr.R;
import com.jalnetor.syncforflickr.database.SyncDatabases;
import com.jalnetor.syncforflickr.entity.album.PhotoSet;
import com.jalnetor.syncforflickr.entity.types.Status;
import com.jalnetor.syncforflickr.queue.RemovedAlbumHandler;
import com.jalnetor.syncforflickr.sync.SyncReason;
import com.jalnetor.syncforflickr.engine.tasks.persistent.album.RemoveAllPhotosTask;
import com.jalnetor.syncforflickr.engine.tasks.persistent.album.SyncAlbumTask;
import com.jalnetor.syncforflickr.dialogs.ChoiceDialog;
import com.jalnetor.yura.activity.YActivity;
import com.jalnetor.yura.commons.ResourceHelper;
import com.jalnetor.yura.commons.dialog.Dialogs;
import com.jalnetor.yura.commons.dialog.Toasts;
import com.jalnetor.yura.commons.error.Casts;
import com.jalnetor.yura.commons.io.StreamUtils;

public class AlbumIssueHandler {

    public void handleIssue(YActivity activity, PhotoSet photoSet) {
        Status status = photoSet.status;
        // describeIssue gets photoSet.status, the same value the branch below uses, so the message
        // and the dialog always match.
        String issue = describeIssue(photoSet, photoSet.status);
        if (status == Status.albumRemoved)
            showAlbumRemovedDialog(activity, photoSet, issue);
        else if (status == Status.folderRemoved)
            showFolderRemovedDialog(activity, photoSet, issue);
        else if (status == Status.deadLink)
            showDeadLinkDialog(activity, photoSet, issue);
        else
            Casts.cast(status);
    }

    public String describeIssue(PhotoSet photoSet, Status status) {
        if (status == Status.albumRemoved)
            return ResourceHelper.getFormattedString(R.string.album_remove_album_removed, photoSet.title);
        // Only the folder-removed message names the local folder; the other two use the album
        // title.
        if (status == Status.folderRemoved)
            return ResourceHelper.getFormattedString(R.string.album_remove_folder_removed, photoSet.file.getName());
        if (status == Status.deadLink)
            return ResourceHelper.getFormattedString(R.string.album_remove_folder_moved, photoSet.title);
        return Casts.cast(status);
    }

    private void showAlbumRemovedDialog(YActivity activity, PhotoSet photoSet, String issue) {
        // Item order is the contract with AlbumRemovedChoiceListener: index 0 forgets the album
        // and index 1 runs restoreFolder.
        String[] items = new String[] {
                ResourceHelper.getString(R.string.album_remove_choice_stop_tracking),
                ResourceHelper.getFormattedString(R.string.album_remove_choice_restore_folder, photoSet.file.getName()) };
        showChoiceDialog(activity, issue, items, new AlbumRemovedChoiceListener(this, photoSet, activity));
    }

    private void showFolderRemovedDialog(YActivity activity, PhotoSet photoSet, String issue) {
        // Index 0 creates the folder and index 1 removes the album, matching
        // FolderRemovedChoiceListener.
        String[] items = new String[] {
                ResourceHelper.getString(R.string.album_remove_choice_create_folder),
                ResourceHelper.getFormattedString(R.string.album_remove_choice_remove_album, photoSet.title) };
        showChoiceDialog(activity, issue, items, new FolderRemovedChoiceListener(this, activity, photoSet));
    }

    private void showDeadLinkDialog(YActivity activity, PhotoSet photoSet, String issue) {
        Dialogs.showMessage(activity, issue);
    }

    final void forgetAlbum(PhotoSet photoSet) {
        // The mapping has no album now: the sync uploads the folder into a new one
        photoSet.id = null;
        SyncDatabases.getAlbumTable().updateWith(photoSet, "fid", null);
        SyncDatabases.getLocalFileTable().deleteForAlbum(photoSet.rowId);
        RemovedAlbumHandler.markOk(photoSet);
        new SyncAlbumTask(SyncReason.manualRefresh, photoSet.rowId).submit();
        Toasts.showToast(R.string.album_remove_forget_album, photoSet.title);
    }

    final void restoreFolder(YActivity activity, PhotoSet photoSet) {
        // Deletes the local folder recursively. Only on success is the toast shown and the folder
        // marked removed by row id; otherwise an error dialog names the folder and nothing else
        // changes.
        boolean ok = StreamUtils.deleteRecursively(photoSet.file);
        String folder = photoSet.file.getName();
        if (!ok) {
            Dialogs.showFormattedMessage(activity, R.string.album_remove_restore_album_failed, folder);
            return;
        }
        Toasts.showToast(R.string.album_remove_restore_album, folder);
        RemovedAlbumHandler.markRemovedById(photoSet.file, photoSet.rowId);
    }

    final void createMissingFolder(YActivity activity, PhotoSet photoSet) {
        // File.mkdirs returns false when it created nothing, including when the folder already
        // exists, so that case also ends at the error dialog.
        boolean ok = photoSet.file.mkdirs();
        String folder = photoSet.file.getName();
        if (!ok) {
            Dialogs.showFormattedMessage(activity, R.string.album_remove_create_folder_failed, folder);
            return;
        }
        Toasts.showToast(R.string.album_remove_create_folder, folder);
        SyncDatabases.getLocalFileTable().deleteForAlbum(photoSet.rowId);
        RemovedAlbumHandler.markOk(photoSet);
        new SyncAlbumTask(SyncReason.manualRefresh, photoSet.rowId).submit();
    }

    final void removeAlbum(PhotoSet photoSet) {
        // The photo-removal task is queued with both the remote id and the row id before the album
        // is marked removed locally.
        new RemoveAllPhotosTask(SyncReason.manualRefresh, photoSet.id, photoSet.rowId).submit();
        RemovedAlbumHandler.markRemoved(photoSet);
        Toasts.showToast(R.string.album_remove_remove_album, photoSet.title);
    }

    private void showChoiceDialog(YActivity activity, String issue, String[] items, BatchBlock<Integer> onChoice) {
        new ChoiceDialog(activity, issue, items, onChoice).show();
    }
}

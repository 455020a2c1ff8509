/*
 * A progress-bar task that checks one trash source and reports the outcome. For the local source
 * it recreates the trash directory; for the server it empties the trash. Emptying reports progress
 * through two helper listeners that forward to this task's progress bar. compute builds a
 * MessageNotice, onSuccess shows it, and onCleanup passes the finish notification on to the
 * listener given to the constructor.
 */
package com.jalnetor.syncforflickr.sync.task;

import com.jalnetor.activity.MyActivity;
import com.jalnetor.commons.batch.BatchBlock;
import com.jalnetor.syncforflickr.R;
import com.jalnetor.syncforflickr.queue.SyncUtils;
import com.jalnetor.syncforflickr.trash.TrashManager;
import com.jalnetor.syncforflickr.sync.model.SourceType;
import com.jalnetor.yura.async.progress.ProgressBarTask;
import com.jalnetor.yura.callbacks.NotificationCallback;
import com.jalnetor.yura.commons.entity.MessageNotice;
import com.jalnetor.yura.commons.error.Casts;

public class CheckSourceTask extends ProgressBarTask<SourceType, Void, MessageNotice> {

    /**
     * Each notification from emptyTrash becomes one progress update of this task.
     */
    private NotificationCallback updateListener = new TaskUpdateListener(this);
    /**
     * Receives the total count from emptyTrash and sets it as the progress bar maximum.
     */
    private BatchBlock<Integer> progressListener = new TaskProgressListener(this);
    private NotificationCallback finishListener;

    public CheckSourceTask(MyActivity activity, int title, int message, NotificationCallback listener) {
        super(activity, title, message);
        finishListener = listener;
    }

    @Override
    protected MessageNotice compute(SourceType... params) throws Throwable {
        // Only the first argument is used.
        SourceType source = params[0];
        TrashManager trashManager = SyncUtils.getAlbumStore();
        MessageNotice notice = new MessageNotice();

        if (source == SourceType.local) {
            boolean isError = !trashManager.recreateTrashDir();
            if (isError) {
                notice.setDialogMessageRes(R.string.sync_source_error);
            }
        } else if (source == SourceType.server) {
            boolean result = trashManager.emptyTrash(updateListener, progressListener);
            if (!result) {
                notice.setDialogMessageRes(R.string.sync_source_error);
            }
        } else {
            return Casts.unexpected(source);
        }
        if (notice.useToast) {
            notice.setMessageRes(R.string.sync_source_check_complete);
        }
        return notice;
    }

    @Override
    protected void onSuccess(MessageNotice result) throws Throwable {
        super.onSuccess(result);
        result.show(getActivity());
    }

    @Override
    protected void onCleanup() {
        super.onCleanup();
        // The field is cleared before the call so the task no longer holds the listener
        // afterwards.
        NotificationCallback callback = finishListener;
        finishListener = null;
        callback.onNotify();
    }
}

/*
 * Runnable that hands the dialog's MyActivity to a BatchBlock; runOnActivity posts it through
 * activity.ui.
 */
package com.jalnetor.yura.dialogs;

import com.jalnetor.commons.batch.BatchBlock;

class ActivityCallbackTask implements Runnable {
    final ActivityDialog dialog;
    private final BatchBlock callback;

    ActivityCallbackTask(final ActivityDialog dialog, BatchBlock callback_) {
        this.dialog = dialog;
        callback = callback_;
    }

    @Override
    public void run() {
        // The activity is read when the task runs, not when it is posted.
        callback.process(dialog.activity);
    }
}

/*
 * Shows a single-choice list built from R.array.content_type and, once the user picks an entry,
 * saves the matching SafetyLevel for the id given at construction through SaveEntryTask.
 */
package com.jalnetor.syncforflickr.filesviewer.videoplayer;

import com.jalnetor.syncforflickr.R;
import com.jalnetor.syncforflickr.entity.types.SafetyLevel;
import com.jalnetor.syncforflickr.filesviewer.tasks.photo.SaveEntryTask;
import com.jalnetor.yura.activity.YActivity;
import com.jalnetor.yura.commons.dialog.Dialogs;

public class ContentTypeDialog {

    private String ownerId;

    public ContentTypeDialog(String ownerId) {
        this.ownerId = ownerId;
    }

    public void showTypeDialog(YActivity activity, SafetyLevel type) {
        // The callback keeps type as the old level so onTypeSelected can compare against it.
        Dialogs.showChoice(activity, R.array.content_type, new ContentTypeCallback(this, activity, type));
    }

    protected void onTypeSelected(YActivity activity, SafetyLevel oldType, Integer level) {
        SafetyLevel type = SafetyLevel.fromCode(level);
        // Picking the level already set starts no save task.
        if (type == oldType)
            return;
        new SaveEntryTask(activity).executeParams(ownerId, type);
    }
}

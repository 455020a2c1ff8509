/*
 * Relays the user's choice from the content-type list back to ContentTypeDialog, together with the
 * activity and the old SafetyLevel captured when the callback was built.
 */
package com.jalnetor.syncforflickr.filesviewer.videoplayer;

import com.jalnetor.commons.batch.BatchBlock;
import com.jalnetor.syncforflickr.entity.types.SafetyLevel;
import com.jalnetor.yura.activity.YActivity;

class ContentTypeCallback implements BatchBlock<Integer> {

    final ContentTypeDialog owner;
    private final YActivity activity;
    private final SafetyLevel type;

    ContentTypeCallback(ContentTypeDialog owner, YActivity activity, SafetyLevel type) {
        this.owner = owner;
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void process(Integer state) {
        // A null choice reaches no handler, so nothing is saved.
        if (state != null)
            owner.onTypeSelected(activity, type, state);
    }
}

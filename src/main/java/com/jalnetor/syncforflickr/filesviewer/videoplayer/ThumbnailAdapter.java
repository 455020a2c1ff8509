/*
 * Configures a list adapter whose rows are inflated from R.layout.photo_item and bound to
 * PhotoComment items through PhotoItemViewHolder, with the same holder type for every index.
 */
package com.jalnetor.syncforflickr.filesviewer.videoplayer;

import android.view.View;

import com.jalnetor.syncforflickr.R;
import com.jalnetor.syncforflickr.filesviewer.model.PhotoComment;
import com.jalnetor.syncforflickr.filesviewer.viewholders.PhotoItemViewHolder;
import com.jalnetor.yura.adapters.list.config.DefaultAdapterConfig;
import com.jalnetor.yura.adapters.holder.RowHolder;

public class ThumbnailAdapter extends DefaultAdapterConfig<PhotoComment> {

    public ThumbnailAdapter() {
        super(R.layout.photo_item);
    }

    @Override
    public RowHolder<PhotoComment> createViewHolder(View view, int index) {
        return new PhotoItemViewHolder(view);
    }
}

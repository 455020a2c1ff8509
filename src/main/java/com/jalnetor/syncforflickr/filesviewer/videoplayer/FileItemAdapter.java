package com.jalnetor.syncforflickr.filesviewer.videoplayer;

import android.view.View;

import com.jalnetor.syncforflickr.R;
import com.jalnetor.syncforflickr.filesviewer.model.metadata.TagInfo;
import com.jalnetor.syncforflickr.filesviewer.viewholders.FileItemViewHolder;
import com.jalnetor.yura.adapters.list.config.DefaultAdapterConfig;
import com.jalnetor.yura.adapters.holder.RowHolder;

/**
 * Binds TagInfo rows to R.layout.file_item; every row, whatever its index, gets a
 * FileItemViewHolder.
 */
public class FileItemAdapter extends DefaultAdapterConfig<TagInfo> {

    public FileItemAdapter() {
        super(R.layout.file_item);
    }

    @Override
    public RowHolder<TagInfo> createViewHolder(View view, int index) {
        return new FileItemViewHolder(view);
    }
}

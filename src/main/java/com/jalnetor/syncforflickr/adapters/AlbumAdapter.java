/*
 * Supplies list-row configuration for PhotoSet items: each row is inflated from photo_row and
 * bound through a PhotoViewHolder that forwards taps to the listener given at construction.
 */
package com.jalnetor.syncforflickr.adapters;

import android.view.View;

import com.jalnetor.syncforflickr.R;
import com.jalnetor.syncforflickr.entity.album.PhotoSet;
import com.jalnetor.syncforflickr.views.PhotoViewHolder;
import com.jalnetor.yura.adapters.list.config.DefaultAdapterConfig;
import com.jalnetor.yura.adapters.holder.RowHolder;

public class AlbumAdapter extends DefaultAdapterConfig<PhotoSet> {
	/**
	 * One listener is shared by every holder this adapter creates, so it receives clicks from all
	 * rows.
	 */
	private View.OnClickListener clickListener;

	public AlbumAdapter(View.OnClickListener clickListener) {
		super(R.layout.photo_row);
		this.clickListener = clickListener;
	}

	@Override
	public RowHolder<PhotoSet> createViewHolder(View view, int position) {
		return new PhotoViewHolder(view, clickListener);
	}
}

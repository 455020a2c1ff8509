/*
 * Configures a list of CollectionNode rows from the collection_row_simple layout. Each row is
 * bound through an AlbumViewHolder wired to one shared click listener and gets a CollectionIcons
 * object as its row state.
 */
package com.jalnetor.syncforflickr.adapters;

import android.view.View;

import com.jalnetor.syncforflickr.R;
import com.jalnetor.syncforflickr.commons.entity.CollectionNode;
import com.jalnetor.syncforflickr.icons.CollectionIcons;
import com.jalnetor.syncforflickr.views.AlbumViewHolder;
import com.jalnetor.yura.adapters.list.config.DefaultAdapterConfig;
import com.jalnetor.yura.adapters.list.config.RowState;
import com.jalnetor.yura.adapters.holder.RowHolder;

public class PhotoAdapter extends DefaultAdapterConfig<CollectionNode> {
	private View.OnClickListener clickListener;

	public PhotoAdapter(View.OnClickListener clickListener) {
		super(R.layout.collection_row_simple);
		this.clickListener = clickListener;
	}

	@Override
	public RowHolder<CollectionNode> createViewHolder(View view, int position) {
		return new AlbumViewHolder(view, clickListener);
	}

	/**
	 * The base config calls this to create per-row state. Here that state is a CollectionIcons
	 * instance, which supplies the row's icon handling.
	 */
	@Override
	public RowState<CollectionNode> createRowState() {
		return new CollectionIcons();
	}
}

/*
 * Adapter configuration for the upload journal. It passes the row layout id to
 * DefaultAdapterConfig and wraps each row view in an EntryViewHolder when the list asks for a
 * holder.
 */
package com.jalnetor.syncforflickr.listing;

import android.view.View;

import com.jalnetor.syncforflickr.entity.task.BackgroundTask;
import com.jalnetor.syncforflickr.listing.ui.EntryViewHolder;
import com.jalnetor.yura.adapters.list.config.DefaultAdapterConfig;
import com.jalnetor.yura.adapters.holder.RowHolder;

class EntryViewFactory extends DefaultAdapterConfig<BackgroundTask> {

	final EntryListAdapter adapter;

	EntryViewFactory(EntryListAdapter adapter, int layoutId) {
		super(layoutId);
		this.adapter = adapter;
	}

	@Override
	public RowHolder<BackgroundTask> createViewHolder(View v, int position) {
		return new EntryViewHolder(v);
	}
}

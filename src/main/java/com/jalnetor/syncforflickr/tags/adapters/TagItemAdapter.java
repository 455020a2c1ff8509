/*
 * Configures a list adapter whose rows use the row_tag layout and are bound by TagItemHolder, with
 * the one click listener given here passed to every holder it creates.
 */
package com.jalnetor.syncforflickr.tags.adapters;

import android.view.View;

import com.jalnetor.syncforflickr.R;
import com.jalnetor.syncforflickr.entity.response.RawResponse;
import com.jalnetor.syncforflickr.tags.holders.TagItemHolder;
import com.jalnetor.yura.adapters.list.config.DefaultAdapterConfig;
import com.jalnetor.yura.adapters.holder.RowHolder;

public class TagItemAdapter extends DefaultAdapterConfig<RawResponse> {

	private View.OnClickListener clickListener;

	public TagItemAdapter(View.OnClickListener clickListener) {
		super(R.layout.row_tag);
		this.clickListener = clickListener;
	}

	@Override
	public RowHolder<RawResponse> createViewHolder(View rowView, int type) {
		return new TagItemHolder(rowView, clickListener);
	}
}

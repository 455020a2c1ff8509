/*
 * Config for text rows: each row gets a TextViewHolder, and the shared row state carries the
 * optional mapper that turns an item into its displayed text.
 */
package com.jalnetor.yura.adapters.list.config;

import android.view.View;

import com.jalnetor.yura.adapters.holder.RowHolder;
import com.elmelia.Converter;

public class TextAdapterConfig<T> extends DefaultAdapterConfig<T> {
	private Converter<T, String> mapper;

	public TextAdapterConfig(Converter<T, String> mapper) {
		this.mapper = mapper;
	}

	@Override
	public RowHolder<T> createViewHolder(View view, int position) {
		return new TextViewHolder<T>(view);
	}

	@Override
	public RowState<T> createRowState() {
		TextRowState<T> state = new TextRowState<T>(mapper);
		return state;
	}
}

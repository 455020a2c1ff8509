/*
 * Adapter config for checkbox lists: it uses the layout id passed in and wraps each row view in a
 * CheckBoxRowHolder, whatever the position.
 */
package com.jalnetor.yura.adapters.list;

import android.view.View;

import com.jalnetor.yura.adapters.holder.CheckBoxRowHolder;
import com.jalnetor.yura.adapters.holder.RowHolder;
import com.jalnetor.yura.adapters.list.config.DefaultAdapterConfig;

class CheckBoxViewFactory extends DefaultAdapterConfig {
	final CheckBoxListAdapter adapter;

	CheckBoxViewFactory(CheckBoxListAdapter adapter, int layoutId) {
		super(layoutId);
		this.adapter = adapter;
	}

	@Override
	public RowHolder createViewHolder(View view, int position) {
		return new CheckBoxRowHolder(view);
	}
}

/*
 * Base config with no data source: loadItems and filter return null, so no pages load and
 * load-more stays disabled, while mergeItems appends loaded items to the existing ones.
 */
package com.jalnetor.yura.adapters.list.config;

import android.view.View;

import com.jalnetor.yura.adapters.holder.RowHolder;
import com.jalnetor.yura.commons.helpers.CoreUtils;

import java.util.Collection;

public class DefaultAdapterConfig<T> implements AdapterConfig<T> {
	private final int layoutId;

	public DefaultAdapterConfig(int layoutId) {
		this.layoutId = layoutId;
	}

	public DefaultAdapterConfig() {
		// Layout id 0 makes DataListAdapter build rows through its createView instead of inflating
		// a layout.
		this(0);
	}

	@Override
	public RowHolder<T> createViewHolder(View view, int position) {
		return new RowHolder<T>(view);
	}

	@Override
	public RowState<T> createRowState() {
		return new RowState<T>();
	}

	@Override
	public Collection<T> loadItems(Object argument) throws Exception {
		return null;
	}

	@Override
	public Object filter(Object argument, Collection<T> existingItems) {
		return null;
	}

	@Override
	public Collection<T> mergeItems(Collection<T> sourceItems, Collection<T> loadedItems) {
		return CoreUtils.concatLists(sourceItems, loadedItems);
	}

	@Override
	public int getLayoutId() {
		return layoutId;
	}
}

/*
 * Strategy the data adapter consults for row holders, the shared row state, the layout id, page
 * loading, the next page argument (null disables load-more) and merging pages.
 */
package com.jalnetor.yura.adapters.list.config;

import android.view.View;

import com.jalnetor.yura.adapters.holder.RowHolder;

import java.util.Collection;

public interface AdapterConfig<T> {
	RowHolder<T> createViewHolder(View view, int position);

	RowState<T> createRowState();

	Collection<T> loadItems(Object argument) throws Exception;

	Object filter(Object argument, Collection<T> existingItems);

	Collection<T> mergeItems(Collection<T> sourceItems, Collection<T> loadedItems);

	int getLayoutId();
}

/*
 * Receives finished load batches from the adapter's BackgroundLoader and posts them to the adapter
 * as a ListApplyRunnable; null or empty batches are dropped.
 */
package com.jalnetor.yura.adapters.list2;

import com.jalnetor.yura.adapters.loadcallbacks.BatchListener;
import com.jalnetor.yura.commons.helpers.CoreUtils;

import java.util.List;

class ListResultHandler implements BatchListener {

	final ListAdapter2 adapter;

	ListResultHandler(ListAdapter2 adapter) {
		this.adapter = adapter;
	}

	@Override
	public void deliverBatch(List list) {
		if (CoreUtils.isEmptyList(list)) return;
		list = CoreUtils.newArrayList(list);
		adapter.postRunnable(new ListApplyRunnable(this, list));
	}
}

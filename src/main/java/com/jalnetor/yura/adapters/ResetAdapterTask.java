/*
 * Background task used by AdapterHelper.resetAdapter. It sleeps 300 ms, then on success calls
 * invalidateViews on the adapter, which must be a ListAdapter2 for the cast to hold.
 */
package com.jalnetor.yura.adapters;

import android.widget.BaseAdapter;

import com.jalnetor.yura.adapters.list2.ListAdapter2;
import com.jalnetor.yura.async.VoidAsyncTask;
import com.jalnetor.yura.commons.helpers.CoreUtils;

class ResetAdapterTask extends VoidAsyncTask {
	private final BaseAdapter adapter;

	ResetAdapterTask (final BaseAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	protected void doWork () throws Throwable {
		CoreUtils.sleepMillis(300);
	}

	@Override
	protected void onSuccess (Void param) throws Throwable {
		((ListAdapter2) adapter).invalidateViews();
		super.onSuccess(param);
	}
}

/*
 * Background load of one page: compute asks the config for items matching the adapter's
 * filterResult and merges them onto the snapshot taken at start, and onSuccess passes the merged
 * list to onDataLoaded.
 */
package com.jalnetor.yura.adapters.list;

import com.jalnetor.yura.adapters.list.config.AdapterConfig;
import com.jalnetor.yura.async.SafeAsyncTask;
import com.jalnetor.yura.commons.entity.DiagnosticTags;
import com.jalnetor.yura.commons.helpers.CoreUtils;
import com.jalnetor.yura.commons.helpers.TypeUtils;

import java.util.Collection;

class LoadItemsTask extends SafeAsyncTask {
	final DataListAdapter adapter;
	private final Collection items;
	private final int taskId;

	LoadItemsTask(DataListAdapter adapter, Collection items, int taskId) {
		this.adapter = adapter;
		this.items = items;
		this.taskId = taskId;
	}

	@Override
	protected Object compute(Object... params) throws Throwable {
		AdapterConfig config = adapter.getConfig();

		// filterResult is read when compute runs, so a later reload2 or loadMore may change which
		// argument is used.
		Collection loadedItems = config.loadItems(adapter.filterResult);
		if (loadedItems == null)
			return null;
		return config.mergeItems(items, loadedItems);
	}

	@Override
	protected void onSuccess(Object result) throws Throwable {
		super.onSuccess(result);
		Collection loaded = (Collection) result;

		DiagnosticTags.logDev(
			"Items for argument %s: [%s]. TaskId: %d / %d (%s)",
			adapter.filterResult,
			CoreUtils.toStringOrNull(loaded),
			taskId,
			adapter.taskId,
			TypeUtils.getTypeName(adapter)
		);

		// Results from a superseded task are dropped: a task created with id 5 that finishes after
		// reload2 has set 6 is ignored.
		if (taskId != adapter.taskId)
			return;

		if (adapter.getActivity() == null)
			return;

		if (adapter.getActivity().isFinalized())
			return;

		adapter.onDataLoaded(loaded);
	}
}

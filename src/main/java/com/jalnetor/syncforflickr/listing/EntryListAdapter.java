/*
 * List adapter for the upload-queue journal. It shows BackgroundTask rows built by
 * EntryViewFactory and reloads from AppState.uploadQueue on refresh. It keeps only the newest 2000
 * items and surfaces a task's stored error when that task's row is bound.
 */
package com.jalnetor.syncforflickr.listing;

import com.jalnetor.syncforflickr.extractors.AppState;
import android.view.View;

import com.jalnetor.errors.activity.ErrorActivity;
import com.jalnetor.syncforflickr.R;
import com.jalnetor.syncforflickr.entity.task.BackgroundTask;
import com.jalnetor.syncforflickr.queue.AppServices;
import com.jalnetor.yura.activity.YActivity;
import com.jalnetor.yura.adapters.list.DataListAdapter;
import com.jalnetor.yura.commons.error.Casts;
import com.jalnetor.yura.commons.helpers.CoreUtils;
import com.jalnetor.yura.commons.holders.list.ListScreen;

import java.util.Collection;
import java.util.List;

public class EntryListAdapter extends DataListAdapter<BackgroundTask> {

	public EntryListAdapter(ListScreen listScreen, Collection<BackgroundTask> items) {
		super(listScreen, items);

		setConfig(new EntryViewFactory(this, R.layout.entry_item));
	}

	// Журнал заново из AppState.uploadQueue (после очистки).
	public void refresh() {
		setItems(AppState.uploadQueue.getAll());
	}

	public void destroy() {
		release();
	}

	@Override
	public void setItems(Collection<BackgroundTask> items) {
		// cap the list at maxSize entries
		int maxSize = 2000;
		// Keeps the tail of the list. For example, 2500 items give a start index of 2500 - 2000 =
		// 500. The cast requires the collection to be a List, as the one from
		// AppState.uploadQueue.getAll is.
		if (items.size() > maxSize) {
			items = CoreUtils.subListFrom((List<BackgroundTask>) items, items.size() - maxSize);
		}

		super.setItems(items);
	}

	@Override
	protected void onItemBound(View v, int position, BackgroundTask item) {
		super.onItemBound(v, position, item);

		// Only rows whose task holds an error trigger UI. Reportable exceptions open ErrorActivity
		// and the others go through Casts.showError. This happens each time such a row is bound.
		if (item.error != null) {
			Exception exception = item.error;

			YActivity activity = getActivity();

			if (AppServices.isReportable(exception)) {
				ErrorActivity.show(activity, exception);
			} else {
				Casts.showError(activity, exception);
			}
		}
	}

}

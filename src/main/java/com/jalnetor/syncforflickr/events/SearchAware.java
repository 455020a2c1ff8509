package com.jalnetor.syncforflickr.events;

import com.jalnetor.syncforflickr.entity.task.BackgroundTask;
import com.jalnetor.syncforflickr.listing.EntryListAdapter;
import com.jalnetor.yura.events.types.BusEvent;

import java.util.List;

/** The sync log changed: the list screens show the new entries. */
public class SearchAware extends BusEvent {
	public final List<BackgroundTask> items;

	public SearchAware(List<BackgroundTask> items) {
		this.items = items;
	}

	public void apply(EntryListAdapter adapter) {
		adapter.setItems(items);
	}

	public void execute() {
		post();
	}
}

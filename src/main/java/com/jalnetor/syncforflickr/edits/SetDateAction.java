package com.jalnetor.syncforflickr.edits;

import com.jalnetor.syncforflickr.entity.album.PhotoSet;
import com.jalnetor.yura.adapters.ActivityListAdapter;

import java.util.Date;

/** Папка синхронизирована: строка списка показывает время последней синхронизации. */
public class SetDateAction extends ItemAction {
	private final Date date;

	public SetDateAction(int rowId, Date date) {
		super(rowId);
		this.date = date;
	}

	@Override
	public void apply(ActivityListAdapter<PhotoSet> adapter) {
		int index = indexOfItem(adapter);
		if (index == -1)
			return;
		PhotoSet item = adapter.getItem(index);
		item.needsSync = false;
		item.modified = date;
		adapter.refreshItemAt(index);
	}
}

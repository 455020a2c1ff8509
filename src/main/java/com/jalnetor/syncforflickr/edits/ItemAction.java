package com.jalnetor.syncforflickr.edits;

import com.jalnetor.syncforflickr.entity.album.PhotoSet;
import com.jalnetor.yura.adapters.ActivityListAdapter;
import com.jalnetor.yura.events.types.BusEvent;

import java.util.List;

/** Изменение строки списка папок: отправляется событием, страница папок (ItemsFragment) применяет его к своему списку. */
public abstract class ItemAction extends BusEvent {
	/** rowId альбома, к которому относится действие; -1 - не к записи списка. */
	protected final int rowId;

	public ItemAction(int rowId) {
		this.rowId = rowId;
	}

	public abstract void apply(ActivityListAdapter<PhotoSet> adapter);

	public void execute() {
		post();
	}

	protected int indexOfItem(ActivityListAdapter<PhotoSet> adapter) {
		List<PhotoSet> items = adapter.getItems();
		for (int i = 0; i < items.size(); i++) {
			if (items.get(i).rowId == rowId)
				return i;
		}
		return -1;
	}
}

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

	/** Меняет строку этого альбома (update) и перерисовывает её. */
	public void apply(ActivityListAdapter<PhotoSet> adapter) {
		int index = indexOfItem(adapter);
		if (index == -1)
			return;
		update(adapter.getItem(index));
		adapter.refreshItemAt(index);
	}

	protected void update(PhotoSet item) {
	}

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

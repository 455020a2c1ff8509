package com.jalnetor.syncforflickr.edits;

import com.jalnetor.syncforflickr.entity.album.PhotoSet;
import com.jalnetor.yura.adapters.ActivityListAdapter;

/** Альбом для папки создан на Flickr: строка списка получает его id. */
public class SetTitleAction extends ItemAction {
	private final String setId;

	public SetTitleAction(String setId, int rowId) {
		super(rowId);
		this.setId = setId;
	}

	@Override
	public void apply(ActivityListAdapter<PhotoSet> adapter) {
		int index = indexOfItem(adapter);
		if (index == -1)
			return;
		adapter.getItem(index).id = setId;
		adapter.refreshItemAt(index);
	}
}

package com.jalnetor.syncforflickr.edits;

import com.jalnetor.syncforflickr.entity.album.PhotoSet;

/** Альбом для папки создан на Flickr: строка списка получает его id. */
public class SetTitleAction extends ItemAction {
	private final String setId;

	public SetTitleAction(String setId, int rowId) {
		super(rowId);
		this.setId = setId;
	}

	@Override
	protected void update(PhotoSet item) {
		item.id = setId;
	}
}

package com.jalnetor.syncforflickr.edits;

import com.jalnetor.syncforflickr.entity.album.PhotoSet;

import java.util.Date;

/** Папка синхронизирована: строка списка показывает время последней синхронизации. */
public class SetDateAction extends ItemAction {
	private final Date date;

	public SetDateAction(int rowId, Date date) {
		super(rowId);
		this.date = date;
	}

	@Override
	protected void update(PhotoSet item) {
		item.needsSync = false;
		item.modified = date;
	}
}

package com.jalnetor.syncforflickr.edits;

import com.jalnetor.syncforflickr.entity.album.PhotoSet;
import com.jalnetor.syncforflickr.entity.types.Status;

/** Проблема привязки найдена или снята: строка списка показывает или прячет значок проблемы. */
public class SetStatusAction extends ItemAction {
	private final Status status;

	public SetStatusAction(int rowId, Status status) {
		super(rowId);
		this.status = status;
	}

	@Override
	protected void update(PhotoSet item) {
		item.status = status;
	}
}

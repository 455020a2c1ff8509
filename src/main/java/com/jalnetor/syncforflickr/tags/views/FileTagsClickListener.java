/*
 * Routes clicks inside a FileTagsView to its TagCallback: the add and edit buttons both report as
 * an edit-button click, and a chip reports its tag text together with the clicked view.
 */
package com.jalnetor.syncforflickr.tags.views;

import static com.jalnetor.yura.commons.helpers.CoreUtils.cast;

import android.view.View;
import android.widget.TextView;

import com.jalnetor.yura.commons.error.Casts;

class FileTagsClickListener implements View.OnClickListener {

	final FileTagsView view;

	FileTagsClickListener(FileTagsView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		if (v == view.panel.editButton || v == view.panel.addButton)
			view.tagClickListener.onViewClick(view.panel.editButton);
		else if (v instanceof TextView) {
			String raw = cast(v.getTag());
			view.tagClickListener.onItemAction(raw, v);
		} else
			Casts.unexpected(v);
	}
}

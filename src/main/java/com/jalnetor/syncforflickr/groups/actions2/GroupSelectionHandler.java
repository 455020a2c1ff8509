/*
 * Confirms attaching selected gallery entries to groups: only entries accepted by
 * CurrentGroupFilter are kept, their names become the list sent on OK, and the dialog wording
 * depends on whether any entry was dropped.
 */
package com.jalnetor.syncforflickr.groups.actions2;

import com.jalnetor.activity.MyActivity;
import com.jalnetor.commons.batch.BatchBlock;
import com.jalnetor.syncforflickr.R;
import com.jalnetor.syncforflickr.gallery.model.GalleryEntry;
import com.jalnetor.yura.adapters.list2.AdapterUtils;
import com.jalnetor.yura.commons.dialog.Dialogs;
import com.jalnetor.yura.commons.helpers.CoreUtils;

import java.util.Collection;
import java.util.List;

public class GroupSelectionHandler {
	public void showConfirm(MyActivity activity, String owner, List<GalleryEntry> selected, BatchBlock<Collection<String>> callback) {
		List<String> group = getNames(selected);
		// If no entry passes the filter, the user only sees a notice and no task runs.
		if (CoreUtils.isEmpty(group)) {
			Dialogs.showMessage(activity, R.string.no_current_group);
			return;
		}
		// Example: 5 selected with 3 kept gives the "not all" confirmation; 5 of 5 kept gives the
		// plain one.
		Dialogs.showMessage(activity, selected.size() == group.size() ? R.string.ask_attach_groups_confirmation : R.string.ask_attach_groups_not_all_confirmation, new GroupSelectionConfirmAction(this, activity, group, callback, owner));
	}

	private List<String> getNames(List<GalleryEntry> selected) {
		return AdapterUtils.nameList(CoreUtils.filter(selected, new CurrentGroupFilter(this)));
	}
}

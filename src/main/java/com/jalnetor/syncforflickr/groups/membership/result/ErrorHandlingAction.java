/*
 * Base for bus events that report the result of a reply operation on one list item, found by
 * groupId. Subclasses implement performAction and use shared helpers. These test the stored
 * FlickrException's code and show a reauthentication dialog for code "1". updateItemStatus finds
 * the item by name, clears its unsaved flag and redraws that row.
 */
package com.jalnetor.syncforflickr.groups.membership.result;

import android.app.Activity;

import com.jalnetor.syncforflickr.R;
import com.jalnetor.syncforflickr.entity.exception.FlickrException;
import com.jalnetor.syncforflickr.groups.adapters.GroupThumbsAdapter;
import com.jalnetor.syncforflickr.groups.model.GroupReply;
import com.jalnetor.yura.adapters.list2.AdapterUtils;
import com.jalnetor.yura.commons.dialog.Dialogs;
import com.jalnetor.yura.events.types.BusEvent;

public abstract class ErrorHandlingAction extends BusEvent {
	protected final String groupId;
	protected boolean joined;
	protected FlickrException error;

	public ErrorHandlingAction(String groupId, boolean joined, FlickrException error) {
		this.groupId = groupId;
		this.joined = joined;
		this.error = error;
	}

	/**
	 * Returns the constructor arguments in the same order as the event's values.
	 */
	public Object[] getValues() {
		return new Object[] { groupId, joined, error };
	}

	public abstract void performAction(Activity activity, GroupThumbsAdapter list);

	protected boolean showReauthDialog(Activity activity, GroupThumbsAdapter list) {
		if (!hasErrorCode("1"))
			return false;

		Dialogs.showMessage(activity, R.string.msgTopic_notFound, new ReauthCallback(this, list, activity));
		return true;
	}

	protected boolean hasErrorCode(String code) {
		return FlickrException.isCodeEquals(error, code);
	}

	protected void updateItemStatus(GroupThumbsAdapter list, CharSequence message) {
		// A missing item (index -1) leaves the list untouched.
		int idx = AdapterUtils.indexOfName(list.getItems(), groupId);
		if (idx != -1) {
			GroupReply item = list.getItem(idx);
			// A null message keeps the current text, which is how resetItemStatus only clears the
			// unsaved flag.
			if (message != null)
				item.message = message;
			item.unsaved = false;

			list.refreshItemAt(idx);
		}
	}

	protected void resetItemStatus(GroupThumbsAdapter list) {
		updateItemStatus(list, null);
	}
}

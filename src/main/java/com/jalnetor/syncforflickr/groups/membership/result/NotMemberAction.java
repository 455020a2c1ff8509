/*
 * Applies the result of deleting a reply to the thread list. Success, or error code "2", removes
 * the item found by groupId, and code "1" shows the reauthentication dialog. Code "3" shows a
 * message whose callback clears the item's pending state. Any other failure clears that state at
 * once and passes the error to the generic handler.
 */
package com.jalnetor.syncforflickr.groups.membership.result;

import android.app.Activity;

import com.jalnetor.syncforflickr.R;
import com.jalnetor.syncforflickr.entity.exception.FlickrException;
import com.jalnetor.syncforflickr.groups.adapters.GroupThumbsAdapter;
import com.jalnetor.yura.adapters.list2.AdapterUtils;
import com.jalnetor.yura.commons.ResourceHelper;
import com.jalnetor.yura.commons.dialog.Dialogs;
import com.jalnetor.yura.commons.error.Casts;

public class NotMemberAction extends ErrorHandlingAction {

	public NotMemberAction(String groupId, boolean joined, FlickrException error) {
		super(groupId, joined, error);
	}

	@Override
	public void performAction(Activity activity, GroupThumbsAdapter list) {

		boolean alreadyInGroup = joined || hasErrorCode("2");

		if (alreadyInGroup)
			selectItem(list);
		else if (!showReauthDialog(activity, list))
			if (hasErrorCode("3"))
				Dialogs.showMessage(activity, ResourceHelper.get(R.string.msgReply_cannotDelete) + "\r\n" + ResourceHelper.get(R.string.msgReply_cannotEdit),
						new DismissCallback(this, list));
			else {
				resetItemStatus(list);

				Casts.handleError(activity, error);
			}
	}

	private void selectItem(GroupThumbsAdapter list) {
		int idx = AdapterUtils.indexOfName(list.getItems(), groupId);
		list.removeItemAt(idx);
	}

}

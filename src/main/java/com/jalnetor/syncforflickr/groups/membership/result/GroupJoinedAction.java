/*
 * Bus event carrying the replies loaded after a new reply was posted, and the view update that
 * applies them. updateGroupView ignores events whose topic key differs from the caller's. With
 * replies, it replaces the list contents and scrolls to the last row. Without replies, it removes
 * the pending item, reports that the reply was not saved and switches the host's send bar back to
 * text input.
 */
package com.jalnetor.syncforflickr.groups.membership.result;

import android.content.Context;

import com.jalnetor.syncforflickr.R;
import com.jalnetor.syncforflickr.groups.adapters.GroupThumbsAdapter;
import com.jalnetor.syncforflickr.groups.model.GroupReply;
import com.jalnetor.yura.adapters.list2.AdapterUtils;
import com.jalnetor.yura.commons.dialog.Dialogs;
import com.jalnetor.yura.commons.helpers.CoreUtils;
import com.jalnetor.yura.commons.helpers.ListViewUtils;
import com.jalnetor.yura.controls.sendmessagebar.SendBarType;
import com.jalnetor.yura.controls.sendmessagebar.SendMessageBarFragment;
import com.jalnetor.yura.events.types.BusEvent;

import java.util.List;

public class GroupJoinedAction extends BusEvent {
	private final String groupKey, statusText;
	private final List<GroupReply> members;
	private final String itemKey;

	public GroupJoinedAction(String groupKey, String itemKey, List<GroupReply> members, String statusText) {
		this.groupKey = groupKey;
		this.members = members;
		this.itemKey = itemKey;
		this.statusText = statusText;
	}

	public void updateGroupView(String groupKey, GroupThumbsAdapter list) {

		if (!CoreUtils.areEqual(this.groupKey, groupKey)) {
			return;
		}

		if (members == null) {
			// No replies loaded: drop the pending item and restore the text bar
			int idx = AdapterUtils.indexOfName(list.getItems(), itemKey);
			if (idx != -1)
				list.removeItemAt(idx);

			Dialogs.showMessage((Context) list.getActivity(), R.string.msgReply_notSaved);

			// This step requires the adapter's host to be a SendMessageBarFragment.
			SendMessageBarFragment fragment = (SendMessageBarFragment) CoreUtils.cast(list.getHost());
			fragment.messageBar.setSendBarType(SendBarType.text);
		}
		else {
			list.setItems(members);

			// Brings the newest reply, which sits at the end, into view.
			ListViewUtils.scrollToEnd(list.getListView(), false);
		}
	}

	public Object[] getValues() {
		return new Object[] { groupKey, members, itemKey, statusText };
	}
}

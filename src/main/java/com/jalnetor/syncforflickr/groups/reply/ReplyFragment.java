/*
 * Shows the replies of one group topic with a send bar and posts new replies. onActivityCreated
 * reads the topic ids and permissions from the arguments, sets the bar up as writable or
 * text-only, builds the GroupThumbsAdapter and then registers for events. Sent text arrives
 * through ReplyFragmentSendListener at postMessage, which appends a local unsaved reply and queues
 * it with SyncUtils; join and error events are applied to the adapter.
 */
package com.jalnetor.syncforflickr.groups.reply;

import android.os.Bundle;

import com.jalnetor.commons.Ids;
import com.jalnetor.syncforflickr.R;
import com.jalnetor.syncforflickr.extractors.AppState;
import com.jalnetor.syncforflickr.groups.membership.result.ErrorHandlingAction;
import com.jalnetor.syncforflickr.groups.membership.result.GroupJoinedAction;
import com.jalnetor.syncforflickr.groups.adapters.GroupThumbsAdapter;
import com.jalnetor.syncforflickr.groups.model.GroupReply;
import com.jalnetor.syncforflickr.queue.SyncUtils;
import com.jalnetor.yura.commons.helpers.CoreUtils;
import com.jalnetor.yura.commons.helpers.ListViewUtils;
import com.jalnetor.yura.commons.helpers.TypeUtils;
import com.jalnetor.yura.components.extras.ExtrasReader;
import com.jalnetor.yura.controls.sendmessagebar.OnSendMessageListener;
import com.jalnetor.yura.controls.sendmessagebar.SendBarType;
import com.jalnetor.yura.controls.sendmessagebar.SendMessageBarFragment;
import com.jalnetor.yura.events.types.BusEvent;
import com.jalnetor.yura.fragments.YFragment;
import com.jalnetor.yura.network.NetworkTime;

import java.util.List;

public class ReplyFragment extends YFragment {
	private final OnSendMessageListener sendListener = new ReplyFragmentSendListener(this);

	private GroupThumbsAdapter adapter;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		ExtrasReader reader = new ExtrasReader(getArguments());
		String fid = reader.getStringOrNull("FID");
		String topicId = reader.getStringOrNull("TOPIC_FID");
		// Missing flags default to an unlocked topic that accepts replies.
		boolean isLocked = reader.getBooleanOr("IS_LOCKED", false);
		boolean canReply = reader.getBooleanOr("CAN_REPLY", true);

		SendMessageBarFragment sendMessageBar = new SendMessageBarFragment(this, sendListener);
		sendMessageBar.messageBar.setMessageHint(R.string.group_reply_hint);

		// Replying is only possible in unlocked topics that allow it
		boolean isReadOnly = true;

		// Example: IS_LOCKED false and CAN_REPLY false keep the bar read-only with this text;
		// IS_LOCKED true swaps in the locked text whatever CAN_REPLY says.
		int replyText = R.string.group_reply_read_only;

		if (isLocked) {
			replyText = R.string.group_replies_locked;
		} else if (canReply) {
			isReadOnly = false;
		}

		if (isReadOnly) {
			sendMessageBar.messageBar.setSendBarType(SendBarType.text);
		}
		// The text is set in every case, including a writable bar.
		sendMessageBar.messageBar.setText(replyText);

		adapter = new GroupThumbsAdapter(sendMessageBar, fid, topicId);

		// Registered only after the adapter exists, because onAppEvent uses it.
		registerEvents();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.topic_items_host;
	}

	@Override
	protected boolean acceptsEvent(BusEvent e) {
		// Adds the join and error actions to whatever the base class accepts.
		return super.acceptsEvent(e) || TypeUtils.isInstanceOf(e, GroupJoinedAction.class, ErrorHandlingAction.class);
	}

	@Override
	protected void onAppEvent(BusEvent e) {
		super.onAppEvent(e);

		if (e instanceof GroupJoinedAction) {
			((GroupJoinedAction) e).updateGroupView(adapter.topicId, adapter);
		} else if (e instanceof ErrorHandlingAction) {
			((ErrorHandlingAction) e).performAction(getYActivity(), adapter);
		}
	}

	void postMessage(String text) {
		// Built locally with a generated id and flagged unsaved so the reply shows at once in its
		// pending state while SyncUtils.addToGroup sends it.
		GroupReply reply = new GroupReply();
		reply.author = AppState.currentAccountId();
		reply.id = Integer.toString(Ids.nextId());
		reply.message = text;
		reply.createdDate = NetworkTime.instance().currentTime();
		reply.unsaved = true;

		List<GroupReply> items = CoreUtils.copyToList(adapter.getItems());
		items.add(reply);
		adapter.setItems(items);
		// Scrolling to the end brings the just-sent reply into view.
		ListViewUtils.scrollToEnd(adapter.getListView(), false);

		SyncUtils.addToGroup(getYActivity(), reply, adapter.groupId, adapter.topicId);
	}
}

package com.jalnetor.syncforflickr.groups;

import android.app.Activity;
import android.os.Bundle;

import com.jalnetor.syncforflickr.commons.activity.AbsSyncActivity;
import com.jalnetor.syncforflickr.groups.model.GroupTopic;
import com.jalnetor.syncforflickr.groups.reply.ReplyFragment;
import com.jalnetor.syncforflickr.queue.SyncUtils;
import com.jalnetor.yura.commons.helpers.FragmentHelper;
import com.jalnetor.yura.components.extras.ExtrasReader;

public class TopicRepliesActivity extends AbsSyncActivity {

	public static void start(final Activity activity, final String groupId,
			final GroupTopic topic) {
		SyncUtils.builderFromActivity(activity, TopicRepliesActivity.class,
				groupId).put("TOPIC_FID", topic.getId())
				.put("NAME", topic.name).put("CAN_DELETE", topic.canDelete)
				.put("CAN_REPLY", topic.canReply).put("CAN_EDIT", topic.canEdit)
				.put("IS_LOCKED", topic.locked).start();
	}

	@Override
	protected void onCreateContent(final Bundle savedInstanceState) {
		super.onCreateContent(savedInstanceState);

		final ReplyFragment fr = new ReplyFragment();
		final Bundle b = getIntent().getExtras();
		fr.setArguments(b);

		final String topicName = new ExtrasReader(b).getStringOrNull("NAME");
		setTitle(topicName);

		setContentView(FragmentHelper.addFragmentToDefaultContainer(this, fr));
	}

}

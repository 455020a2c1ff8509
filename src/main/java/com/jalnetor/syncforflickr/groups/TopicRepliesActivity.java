/*
 * Shows the replies of one group topic in a ReplyFragment. start puts the topic id, title and its
 * delete, reply, edit and locked flags into the launch extras. onCreateContent passes that whole
 * bundle to the fragment as its arguments and reads only NAME itself, for the title.
 */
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
				groupId).putString2("TOPIC_FID", topic.getId())
				.putString2("NAME", topic.title).putBoolean2("CAN_DELETE", topic.canDelete)
				.putBoolean2("CAN_REPLY", topic.canReply).putBoolean2("CAN_EDIT", topic.canEdit)
				.putBoolean2("IS_LOCKED", topic.locked).start();
	}

	@Override
	protected void onCreateContent(final Bundle savedInstanceState) {
		super.onCreateContent(savedInstanceState);

		final ReplyFragment fr = new ReplyFragment();
		final Bundle b = getIntent().getExtras();
		// Because the fragment shares this bundle, the keys written in start are also the
		// fragment's argument keys.
		fr.setArguments(b);

		final String topicName = new ExtrasReader(b).getStringOrNull("NAME");
		setTitle(topicName);

		setContentView(FragmentHelper.addFragmentToDefaultContainer(this, fr));
	}

}

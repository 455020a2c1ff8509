/*
 * Opens a group screen that hosts a GroupPhotostreamFragment. start puts the group id, title and
 * membership flag into the launch and hands the Group object itself over through startWith.
 * onCreateContent takes that object back from DataExchanger and builds the fragment from it and
 * the extras. Photo ids returned by PhotostreamChooseActivity are posted as a SelectedIdsAction
 * for whichever subscriber handles them.
 */
package com.jalnetor.syncforflickr.groups;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.jalnetor.syncforflickr.commons.activity.AbsSyncActivity;
import com.jalnetor.syncforflickr.groups.actions.SelectedIdsAction;
import com.jalnetor.syncforflickr.groups.model.Group;
import com.jalnetor.syncforflickr.groups.reply.GroupPhotostreamFragment;
import com.jalnetor.syncforflickr.photostream.PhotostreamChooseActivity;
import com.jalnetor.syncforflickr.queue.SyncUtils;
import com.jalnetor.yura.commons.DataExchanger;
import com.jalnetor.yura.commons.helpers.FragmentHelper;
import com.jalnetor.yura.components.extras.ExtrasReader;

import java.util.Set;

public class GroupViewActivity extends AbsSyncActivity {

	public static void start(final Activity activity, final Group group) {
		SyncUtils.builderFromActivity(activity, GroupViewActivity.class,
				group.getId()).putString2("NAME", group.title)
				.putBoolean2("IS_MEMBER", group.member).startWith(group);
	}

	@Override
	protected void onCreateContent(final Bundle savedInstanceState) {
		super.onCreateContent(savedInstanceState);

		// The handed-over Group may be null; the fragment then receives null details instead of
		// failing here.
		final Group group = (Group) DataExchanger.getInstance()
				.takeFromActivity(this);
		final ExtrasReader reader = new ExtrasReader(this);
		final String name = reader.getStringOrNull("NAME");
		final GroupPhotostreamFragment frag = new GroupPhotostreamFragment(
				reader.getStringOrNull("FID"), name, group == null ? null
						: group.details, reader.getBooleanOr("IS_MEMBER", false));

		setTitle(name);
		// All launch extras are merged into the fragment arguments, so the fragment sees the same
		// keys that are read above.
		FragmentHelper.mergeArguments(frag, getIntent().getExtras());
		setContentView(FragmentHelper.addFragmentToDefaultContainer(this, frag));
	}

	@Override
	protected void onActivityResult(final int requestCode,
			final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Every activity result goes through parseResult; a null set means there is nothing to
		// post.
		final Set<String> res = PhotostreamChooseActivity.parseResult(
				requestCode, resultCode, data);
		if (res != null)
			// Broadcast the chosen photo ids.
			new SelectedIdsAction(res).post();
	}

}

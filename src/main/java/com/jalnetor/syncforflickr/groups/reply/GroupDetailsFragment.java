/*
 * Shows a group's details as labelled sections, built from a GroupDetails passed in at
 * construction. When a saved state bundle is present the sections are not rebuilt. When the
 * details hold nothing to show, only the details view's visibility is changed.
 */
package com.jalnetor.syncforflickr.groups.reply;

import android.os.Bundle;
import android.widget.TextView;

import com.jalnetor.syncforflickr.R;
import com.jalnetor.syncforflickr.groups.model.GroupDetails;
import com.jalnetor.syncforflickr.groups.model.Privacy;
import com.jalnetor.yura.commons.helpers.CoreUtils;
import com.jalnetor.yura.commons.helpers.ViewHelper;
import com.jalnetor.yura.commons.text3.SectionBuilder;
import com.jalnetor.yura.commons.text3.TextUtils2;
import com.jalnetor.yura.fragments.YFragment;

public class GroupDetailsFragment extends YFragment {

	/**
	 * Set only by the one-argument constructor and cleared in onDestroy; a fragment built with the
	 * no-argument constructor has no details.
	 */
	private GroupDetails details;

	public GroupDetailsFragment() {
	}

	public GroupDetailsFragment(GroupDetails details) {
		this.details = details;
	}

	@Override
	public void onActivityCreated(Bundle bundle) {
		super.onActivityCreated(bundle);
		if (bundle != null)
			return;
		TextView view = CoreUtils.findView(this, R.id.detailsView);
		boolean allEmpty = TextUtils2.allEmpty(details.description, details.pathAlias);
		// setVisibleOrGone receives true only when the description and path alias are empty, the
		// topic count is 0 and privacy is null; when that call returns true, no sections are
		// built.
		if (ViewHelper.setVisibleOrGone(view, allEmpty && details.topicCount == 0 && details.privacy == null))
			return;

		new SectionBuilder(getYActivity(), R.id.sectionsView)
			.addSection(R.string.description, details.description)
			.addSection(R.string.privacy, (Object) Privacy.getLabel(details.privacy))
			.addSection(R.string.topic_count, details.topicCount)
			.addSection(R.string.path_alias, details.pathAlias)
			.addSection(R.string.lang, details.lang);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		details = null;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.group_details_fragment;
	}

}

/*
 * Binds a Group to a summary row: avatar with group icon and role, title, member count and pool
 * count. The two count formats are read from resources once and kept in static fields shared by
 * all holders.
 */
package com.jalnetor.syncforflickr.groups.viewcontrols;

import android.view.View;
import android.widget.TextView;

import com.jalnetor.syncforflickr.R;
import com.jalnetor.syncforflickr.commons.icons.IconType;
import com.jalnetor.syncforflickr.groups.model.Group;
import com.jalnetor.syncforflickr.groups.views.GroupMemberView;
import com.jalnetor.yura.adapters.list.config.RowState;
import com.jalnetor.yura.adapters.holder.RowHolder;
import com.jalnetor.yura.commons.ResourceHelper;
import com.jalnetor.yura.commons.helpers.CoreUtils;

public class GroupSummaryViewHolder extends RowHolder<Group> {

	private final GroupMemberView avatarView;
	private final TextView nameView;
	private final TextView membersView;
	private final TextView reviewsView;

	/**
	 * Static cache shared by holders; both formats are loaded together the first time
	 * membersFormat is found null.
	 */
	private static String membersFormat;
	private static String reviewsFormat;

	public GroupSummaryViewHolder(View view) {
		super(view);

		if (membersFormat == null) {
			membersFormat = ResourceHelper.getString(R.string.groupMembersCountDig);
			reviewsFormat = ResourceHelper.getString(R.string.groupReviewsCountDig);
		}

		avatarView = findView(R.id.avatarView);
		nameView = findView(R.id.nameView);
		membersView = findView(R.id.quota);
		reviewsView = findView(R.id.reviewsView);

		// Set once per holder, so the avatar always draws with the group icon type whatever item
		// is bound.
		avatarView.getImageView().setImageType(IconType.group);
	}

	@Override
	public void bind(RowState<Group> state) {
		super.bind(state);

		Group group = state.item;
		// The icon is bound together with the role returned by getRole.
		avatarView.bindImage(group.icon, group.getRole());
		CoreUtils.setTextSafe(nameView, group.title);
		// Each count is passed as the only argument to its cached resource format.
		CoreUtils.setTextSafe(membersView, String.format(membersFormat, group.memberCount));
		CoreUtils.setTextSafe(reviewsView, String.format(reviewsFormat, group.poolCount));
	}
}

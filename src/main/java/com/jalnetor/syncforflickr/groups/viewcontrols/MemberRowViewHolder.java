/*
 * Binds a GroupTopic to a row: title, last update date in the network locale, a reply count badge,
 * markers for sticky and locked topics, and the author avatar with role text.
 */
package com.jalnetor.syncforflickr.groups.viewcontrols;

import android.view.View;
import android.widget.TextView;

import com.jalnetor.syncforflickr.R;
import com.jalnetor.syncforflickr.groups.model.GroupTopic;
import com.jalnetor.syncforflickr.groups.views.GroupMemberView;
import com.jalnetor.yura.adapters.list.config.RowState;
import com.jalnetor.yura.adapters.holder.RowHolder;
import com.jalnetor.yura.commons.helpers.CoreUtils;
import com.jalnetor.yura.commons.helpers.DateFormats;
import com.jalnetor.yura.commons.helpers.ViewHelper;
import com.jalnetor.yura.network.NetworkInfo;

public class MemberRowViewHolder extends RowHolder<GroupTopic> {

	private final TextView nameView;
	private final TextView roleView;
	private final GroupMemberView avatarView;
	private final TextView dateView;
	private final TextView badgeView;
	private final View newMarker;
	private final View pendingMarker;

	public MemberRowViewHolder(View view) {
		super(view);

		nameView = findView(R.id.nameView);
		roleView = findView(R.id.roleView);
		avatarView = findView(R.id.avatarView);
		dateView = findView(R.id.dateView);
		badgeView = findView(R.id.badgeView);
		newMarker = findView(R.id.newMarker);
		pendingMarker = findView(R.id.pendingMarker);
	}

	@Override
	public void bind(RowState<GroupTopic> state) {
		super.bind(state);

		GroupTopic item = state.item;

		CoreUtils.setTextSafe(nameView, item.title);

		String date = DateFormats.format(item.lastUpdate.getTime(), NetworkInfo.getInstance()
		        .getLocale());
		CoreUtils.setTextSafe(dateView, date);

		// Example: a replyCount of 3 shows the badge with 3; a count of 0 or less hides it and
		// skips setting its text.
		boolean hasBadge = item.replyCount > 0;
		if (ViewHelper.setVisibleOrGone(badgeView, hasBadge)) {
			CoreUtils.setTextSafe(badgeView, item.replyCount);
		}
		// newMarker follows sticky, and pendingMarker follows locked.
		ViewHelper.setVisibleOrGone(newMarker, item.sticky);
		ViewHelper.setVisibleOrGone(pendingMarker, item.locked);

		// roleView is filled through the avatar view from author and role.
		avatarView.bindView(roleView, item.author, item.role);
	}
}

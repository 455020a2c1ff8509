/*
 * Binds a GroupReply to a row: message text, effective date formatted for the network locale,
 * author avatar with role text, and a marker for unsaved replies.
 */
package com.jalnetor.syncforflickr.groups.viewcontrols;

import android.view.View;
import android.widget.TextView;

import com.jalnetor.syncforflickr.R;
import com.jalnetor.syncforflickr.groups.model.GroupReply;
import com.jalnetor.syncforflickr.groups.views.GroupMemberView;
import com.jalnetor.yura.adapters.list.config.RowState;
import com.jalnetor.yura.adapters.holder.RowHolder;
import com.jalnetor.yura.commons.helpers.CoreUtils;
import com.jalnetor.yura.commons.helpers.DateFormats;
import com.jalnetor.yura.commons.helpers.ViewHelper;
import com.jalnetor.yura.network.NetworkInfo;

public class JoinedMemberViewHolder extends RowHolder<GroupReply> {

	private final GroupMemberView avatarView;
	private final TextView nameView;
	private final TextView countView;
	private final TextView dateView;
	private final View newMarker;

	public JoinedMemberViewHolder(View view) {
		super(view);

		avatarView = findView(R.id.avatarView);
		// The message text goes into the view with the queryField id.
		nameView = findView(R.id.queryField);
		countView = findView(R.id.roleView);
		dateView = findView(R.id.dateView);
		newMarker = findView(R.id.unsavedMarker);
	}

	@Override
	public void bind(RowState<GroupReply> state) {
		super.bind(state);

		GroupReply item = state.item;
		CoreUtils.setTextSafe(nameView, item.message);
		// Formats the millisecond time of getEffectiveDate using the locale from NetworkInfo.
		String date = DateFormats.format(item.getEffectiveDate().getTime(), NetworkInfo
		        .getInstance().getLocale());
		CoreUtils.setTextSafe(dateView, date);

		// countView is handed to the avatar view together with author and role instead of being
		// set here.
		avatarView.bindView(countView, item.author, item.role);

		// The marker is visible only while the reply is unsaved, and gone otherwise.
		boolean visible = item.unsaved;
		ViewHelper.setVisibleOrGone(newMarker, visible);
	}

}

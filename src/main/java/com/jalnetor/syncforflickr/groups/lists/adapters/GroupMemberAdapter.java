/*
 * Pages through GroupTopic rows for one fixed query string and draws them with member profile
 * rows. Each loadPage call opens its own Flickr API client, loads the requested page for the
 * query, closes the client and hands the page back to PagedAdapter.
 */
package com.jalnetor.syncforflickr.groups.lists.adapters;

import android.view.View;

import com.jalnetor.syncforflickr.R;
import com.jalnetor.syncforflickr.commons.api.PagedAdapter;
import com.jalnetor.syncforflickr.filter.FlickrApi;
import com.jalnetor.syncforflickr.groups.model.GroupTopic;
import com.jalnetor.syncforflickr.groups.viewcontrols.MemberRowViewHolder;
import com.jalnetor.syncforflickr.queue.SyncUtils;
import com.jalnetor.yura.adapters.holder.RowHolder;

import java.util.Collection;
import java.util.List;

public class GroupMemberAdapter extends PagedAdapter<GroupTopic> {

	/**
	 * Set once in the constructor and sent unchanged with every page request.
	 */
	private String query;

	public GroupMemberAdapter(String query) {
		super(R.layout.row_member_profile);
		this.query = query;
	}

	@Override
	public RowHolder<GroupTopic> createViewHolder(View view, int type) {
		return new MemberRowViewHolder(view);
	}

	@Override
	protected Collection<GroupTopic> loadPage(int page) throws Exception {
		FlickrApi flickr = SyncUtils.newFlickrApi();
		// The page number comes from PagedAdapter and is passed through as is.
		List<GroupTopic> result = SyncUtils.loadGroupsList(flickr, query, page);
		flickr.close();
		return result;
	}

}

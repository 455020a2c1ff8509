/*
 * Pages through the replies of one topic in one group and draws them with joined member rows. Both
 * ids are fixed at construction. Each loadPage call opens a Flickr API client, fetches that page
 * of replies, closes the client and returns the page unless it lies past the topic's last page.
 */
package com.jalnetor.syncforflickr.groups.lists.adapters;

import android.view.View;

import com.jalnetor.syncforflickr.R;
import com.jalnetor.syncforflickr.commons.api.PagedAdapter;
import com.jalnetor.syncforflickr.filter.FlickrApi;
import com.jalnetor.syncforflickr.groups.model.GroupReply;
import com.jalnetor.syncforflickr.groups.viewcontrols.JoinedMemberViewHolder;
import com.jalnetor.syncforflickr.queue.SyncUtils;
import com.jalnetor.yura.adapters.holder.RowHolder;

import java.util.Collection;
import java.util.List;

public class GroupSearchAdapter extends PagedAdapter<GroupReply> {

	private String topicId;
	private String groupId;

	/**
	 * The group id comes first here and in the call to loadGroupsByPage; the topic id is second.
	 */
	public GroupSearchAdapter(String groupId, String topicId) {
		super(R.layout.row_group_join);
		this.groupId = groupId;
		this.topicId = topicId;
	}

	@Override
	public RowHolder<GroupReply> createViewHolder(View view, int viewType) {
		return new JoinedMemberViewHolder(view);
	}

	@Override
	protected Collection<GroupReply> loadPage(int page) throws Exception {
		FlickrApi flickr = SyncUtils.newFlickrApi();
		// The group id and topic id pick the reply thread; page is the page number PagedAdapter
		// requests.
		List<GroupReply> result = SyncUtils.loadGroupsByPage(flickr, groupId, topicId, page);
		flickr.close();
		// every page starts with the topic: past the topic's last page there is no page (null leaves the list as it is)
		if (page > 1 && page > flickr.getStatus())
			return null;
		return result;
	}

}

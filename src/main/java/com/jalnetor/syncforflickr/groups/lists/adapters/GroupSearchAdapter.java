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

	private String keyword;
	private String userId;

	public GroupSearchAdapter(String userId, String keyword) {
		super(R.layout.row_group_join);
		this.userId = userId;
		this.keyword = keyword;
	}

	@Override
	public RowHolder<GroupReply> createViewHolder(View view, int viewType) {
		return new JoinedMemberViewHolder(view);
	}

	@Override
	protected Collection<GroupReply> loadPage(int page) throws Exception {
		FlickrApi flickr = SyncUtils.newFlickrApi();
		List<GroupReply> result = SyncUtils.loadGroupsByPage(flickr, userId, keyword, page);
		flickr.close();
		return result;
	}

}

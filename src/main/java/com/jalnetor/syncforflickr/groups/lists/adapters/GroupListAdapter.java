/*
 * Supplies the group list for the signed-in account in one unpaged load, drawn with group summary
 * rows. loadItems opens a Flickr API client, fetches the groups for the current account id, closes
 * the client and returns the list. mergeItems then keeps only the freshly loaded groups.
 */
package com.jalnetor.syncforflickr.groups.lists.adapters;

import android.view.View;

import com.jalnetor.syncforflickr.R;
import com.jalnetor.syncforflickr.extractors.SessionState;
import com.jalnetor.syncforflickr.filter.FlickrApi;
import com.jalnetor.syncforflickr.groups.model.Group;
import com.jalnetor.syncforflickr.groups.viewcontrols.GroupSummaryViewHolder;
import com.jalnetor.syncforflickr.queue.SyncUtils;
import com.jalnetor.yura.adapters.list.config.DefaultAdapterConfig;
import com.jalnetor.yura.adapters.holder.RowHolder;

import java.util.Collection;
import java.util.List;

public class GroupListAdapter extends DefaultAdapterConfig<Group> {

	public GroupListAdapter() {
		super(R.layout.row_group_summary_new);
	}

	@Override
	public RowHolder<Group> createViewHolder(View view, int viewType) {
		return new GroupSummaryViewHolder(view);
	}

	@Override
	public Collection<Group> loadItems(Object offset) throws Exception {
		FlickrApi flickr = SyncUtils.newFlickrApi();
		// The offset argument is not used, so each load asks for the full group list of the
		// current account again.
		List<Group> result = SyncUtils.loadGroupsForUser(flickr, SessionState.currentAccountId());
		flickr.close();
		return result;
	}

	@Override
	public Collection<Group> mergeItems(Collection<Group> minePhotos, Collection<Group> loadedPhotos) {
		// Returning only the loaded collection replaces the old rows, so a reload never appends
		// duplicates of groups already shown.
		return loadedPhotos;
	}

}

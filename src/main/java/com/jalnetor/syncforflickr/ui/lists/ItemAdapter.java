/*
 * Adapter for a flattened tree of collection nodes. Tapping an album node passes its album to a
 * batch callback, while tapping any other node flips its checked flag and rebuilds the flat list,
 * keeping the scroll offset. A row control asks for confirmation before removing the node's tag.
 */
package com.jalnetor.syncforflickr.ui.lists;

import android.view.View;
import android.widget.ListView;

import com.jalnetor.activity.MyActivity;
import com.jalnetor.commons.batch.BatchBlock;
import com.jalnetor.syncforflickr.R;
import com.jalnetor.syncforflickr.commons.entity.CollectionNode;
import com.jalnetor.syncforflickr.commons.entity.enums.ContainerType;
import com.jalnetor.syncforflickr.entity.album.PhotoSet;
import com.jalnetor.syncforflickr.adapters.PhotoAdapter;
import com.jalnetor.syncforflickr.tree.AlbumTreeBuilder;
import com.jalnetor.yura.adapters.list.DataListAdapter;
import com.jalnetor.yura.commons.dialog.Dialogs;
import com.jalnetor.yura.commons.holders.list.ListScreen;

import java.util.Collection;

public class ItemAdapter extends DataListAdapter<CollectionNode> {
	private final View.OnClickListener clickListener = new ItemAdapterClickListener(this);
	private MyActivity activity;
	private PhotoAdapter menu;
	private BatchBlock<PhotoSet> callback;

	public ItemAdapter(
			MyActivity activity,
			ListScreen listScreen,
			BatchBlock<PhotoSet> callback) {
		super(listScreen, null);
		this.activity = activity;
		menu = new PhotoAdapter(clickListener);
		setConfig(menu);
		this.callback = callback;
	}

	@Override
	public void release() {
		super.release();
		callback = null;
		activity = null;
		menu = null;
	}

	@Override
	public void onDataLoaded(Collection<CollectionNode> data) {
		// Records the first visible row and its offset below the top padding before reloading,
		// then restores it only when the offset is positive. For example, first row 5 with top 30
		// and padding 10 gives y 20, so the list returns to row 5 at 20 pixels.
		ListView listView = getListView();
		int position;
		position = listView.getFirstVisiblePosition();
		View v = listView.getChildAt(0);
		int y;
		y = (v == null) ? 0 : (v.getTop() - listView.getPaddingTop());

		super.onDataLoaded(data);

		if (y > 0)
			getListView().setSelectionFromTop(position, y);
	}

	@Override
	protected void onItemBound(View v, int position, CollectionNode item) {
		super.onItemBound(v, position, item);
		if (item.kind == ContainerType.album) {
			callback.process(item.album);
			return;
		}
		// Non-album nodes flip checked, and the whole list is re-flattened from the current items
		// and reloaded through onDataLoaded.
		item.checked = !item.checked;
		onDataLoaded(new AlbumTreeBuilder().flatten(getItems()));
	}

	void confirmDelete(View view) {
		// The row position is captured now, so the listener acts on whichever node holds that
		// position when OK is pressed.
		int position = findViewHolder(view).position;
		Dialogs.showMessage(activity, R.string.confirm_delete_tag_message, new RemoveConfirmListener(this, position));
	}
}

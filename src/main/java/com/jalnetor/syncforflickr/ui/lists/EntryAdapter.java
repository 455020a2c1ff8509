/*
 * List adapter for the album rows. Each row's controls share one click listener, which opens a
 * two-entry overflow menu or reports the check tap, and both reach the owning fragment through the
 * CollectionListener. An empty-list view taken from the host is shown or hidden by row count at
 * creation, after each data load and on every data change.
 */
package com.jalnetor.syncforflickr.ui.lists;

import android.view.View;
import android.widget.TextView;

import com.jalnetor.commons.overflow.ItemCallback;
import com.jalnetor.commons.overflow.OverflowPopups;
import com.jalnetor.commons.overflow.MenuItemInfo;
import com.jalnetor.syncforflickr.R;
import com.jalnetor.syncforflickr.entity.album.PhotoSet;
import com.jalnetor.syncforflickr.adapters.AlbumAdapter;
import com.jalnetor.syncforflickr.icons.CollectionListener;
import com.jalnetor.syncforflickr.views.ReorderableListFragment;
import com.jalnetor.yura.AppConstants;
import com.jalnetor.yura.adapters.list.DataListAdapter;
import com.jalnetor.yura.commons.helpers.CoreUtils;
import com.jalnetor.yura.commons.helpers.ViewHelper;
import com.jalnetor.yura.commons.helpers.menu.DpLayoutParams;

import java.util.Collection;
import java.util.List;

public class EntryAdapter extends DataListAdapter<PhotoSet> {
	private final View.OnClickListener clickListener;
	private TextView titleView;
	private AlbumAdapter actionMenu;
	CollectionListener itemCallback;

	public EntryAdapter(
			ReorderableListFragment listFragment,
			List<PhotoSet> entries,
			CollectionListener itemCallback) {
		super(listFragment, entries);
		clickListener = new EntryClickListener(this);
		this.itemCallback = itemCallback;
		// The host's empty view is kept so its visibility can follow the row count.
		titleView = listFragment.takeEmptyView();
		actionMenu = new AlbumAdapter(clickListener);
		setConfig(actionMenu);
		startLoadTask();
	}

	@Override
	public void onDataLoaded(Collection<PhotoSet> data) {
		super.onDataLoaded(data);
		startLoadTask();
	}

	@Override
	public void release() {
		super.release();
		itemCallback = null;
		titleView = null;
		// Also clears the shared pending message held in AppConstants.
		AppConstants.pendingMessage = null;
		actionMenu = null;
	}

	/** Перерисовать строки: состояние альбомов (ошибки, время синхронизации) могло измениться. */
	public void refresh() {
		notifyDataSetChanged();
	}

	/** Строки добавлены или удалены: подсказка пустой страницы следует их числу. */
	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
		startLoadTask();
	}

	void showMenu(View anchor, PhotoSet entry) {
		// Ids 0 and 1 are the ones EntryMenuListener dispatches on, so they must stay in step with
		// it.
		List<MenuItemInfo> items = CoreUtils.newList();
		items.add(new DpLayoutParams(0, R.string.openItem));
		items.add(new DpLayoutParams(1, R.string.popup_command));

		ItemCallback callback = new EntryMenuListener(this, entry);
		OverflowPopups.createPopupFor(anchor, items, callback);
	}

	private void startLoadTask() {
		// Sets the empty view's visibility from whether the adapter holds zero rows.
		ViewHelper.applyVisibility(titleView, getCount() == 0, 4);
	}
}

/*
 * Shows the stored albums as a reorderable list and keeps the list, the database and the sync
 * machinery in step. Row actions come back through ItemActionCallback, drags come through
 * ItemMoveListener, and ItemAction bus events are applied straight to the adapter. The adapter
 * exists only between onActivityCreated and onDestroy, so the methods that touch it assume that
 * window.
 */
package com.jalnetor.syncforflickr.ui;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.jalnetor.commons.context.ContextHolder;
import com.jalnetor.syncforflickr.R;
import com.jalnetor.syncforflickr.albumsync.AlbumSyncerPool;
import com.jalnetor.syncforflickr.engine.tasks.persistent.album.DeleteLinkTask;
import com.jalnetor.syncforflickr.database.SyncDatabases;
import com.jalnetor.syncforflickr.entity.album.PhotoSet;
import com.jalnetor.syncforflickr.edits.ItemAction;
import com.jalnetor.syncforflickr.extractors.AppState;
import com.jalnetor.syncforflickr.extractors.SharedHelpers;
import com.jalnetor.syncforflickr.dialogs.PhotoEditFragment;
import com.jalnetor.syncforflickr.icons.CollectionListener;
import com.jalnetor.syncforflickr.ui.lists.EntryAdapter;
import com.jalnetor.syncforflickr.views.ReorderableListFragment;
import com.jalnetor.yura.commons.helpers.MenuUtils;
import com.jalnetor.yura.commons.helpers.TypeUtils;
import com.jalnetor.yura.events.types.BusEvent;
import com.jalnetor.yura.fragments.YFragment;
import com.jalnetor.yura.registry.EntityRegistry;
import com.jalnetor.yura.reorder.OnItemMovedListener;

import java.util.Collections;
import java.util.List;

public class ItemsFragment extends YFragment {
	private ReorderableListFragment listHost;
	private EntryAdapter adapter;
	private OnItemMovedListener moveListener = new ItemMoveListener(this);
	private CollectionListener actionCallback = new ItemActionCallback(this);

	@Override
	public void onCreate(Bundle b) {
		super.onCreate(b);
		setHasOptionsMenu(true);
	}

	@Override
	public void onActivityCreated(Bundle b) {
		super.onActivityCreated(b);
		// All albums are read and sorted before the adapter is built, so the list starts in
		// comparator order.
		List<PhotoSet> l = SyncDatabases.getAlbumTable().loadAll();
		Collections.sort(l, SharedHelpers.sortComparator);
		listHost = new ReorderableListFragment(this, moveListener);
		adapter = new EntryAdapter(listHost, l, actionCallback);
		registerEvents();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.inv_list_holder;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Skips the refresh when the adapter has not been built yet.
		if (adapter == null)
			return;
		adapter.refresh();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		listHost = null;
		adapter.release();
		adapter = null;
		moveListener = null;
		actionCallback = null;
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.inv_list_framgnet, menu);
	}

	@Override
	public void onPrepareOptionsMenu(Menu menu) {
		// The add entry is hidden while the activity is in selection mode.
		MenuUtils.setItemsVisible(menu, !getYActivity().isSelecting(), R.id.addCollection);
		super.onPrepareOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Only the add entry is handled here, by opening the editor with no album; every other id
		// goes to the superclass.
		boolean consumed = item.getItemId() == R.id.addCollection;
		consumed = consumed ? checkShown() : super.onOptionsItemSelected(item);
		return consumed;
	}

	@Override
	protected boolean acceptsEvent(BusEvent e) {
		return super.acceptsEvent(e) || TypeUtils.isInstanceOf(e, ItemAction.class);
	}

	@Override
	public void onAppEvent(BusEvent e) {
		super.onAppEvent(e);
		if (!(e instanceof ItemAction))
			return;
		ItemAction action = (ItemAction) e;
		// Actions such as FileSelectCommand change the list through the adapter here.
		action.apply(adapter);
	}

	private boolean checkShown() {
		openItem((PhotoSet) null);
		return true;
	}

	/**
	 * Removes a confirmed album. Its syncer is dropped and the link deletion task is submitted
	 * before the entity is deleted, then the row, its selection mark and the image cache are
	 * cleared.
	 */
	void setCustomizer(PhotoSet item) {
		ContextHolder.getService(AlbumSyncerPool.class).removeSyncer(item.rowId);
		new DeleteLinkTask(item).submit();
		item.delete();
		adapter.removeItem(item);
		AppState.selectedIds.remove(item.rowId);
		AppState.imageCache.clear();
	}

	void openItem(PhotoSet item) {
		new PhotoEditFragment(item).showIn(getYActivity());
	}

	/**
	 * Exchanges the stored position values of the two rows and registers both albums before moving
	 * the row. For example, dragging row 2 (position 7) to row 4 (position 9) leaves row 2's album
	 * at 9 and row 4's at 7, while rows in between keep their values.
	 */
	final void swapItems(int from, int to) {
		PhotoSet i1 = adapter.getItem(from);
		PhotoSet i2 = adapter.getItem(to);
		int p = i1.position;
		i1.position = i2.position;
		i2.position = p;
		EntityRegistry.register(new PhotoSet[] { i1, i2 });
		adapter.moveItem(from, to);
	}
}

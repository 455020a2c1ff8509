/*
 * Lists the galleries of a source id in a divided list, with a refresh item, the adapter's own
 * menu items and a new-gallery action. onActivityCreated registers for events and builds the list
 * adapter through createAdapter, which subclasses override. Menu selections go to the adapter
 * first. Gallery item events insert a new gallery at the top, and update events are applied to the
 * adapter.
 */
package com.jalnetor.syncforflickr.galleries.fragments;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.jalnetor.syncforflickr.R;
import com.jalnetor.syncforflickr.commons.holders.DividedListView;
import com.jalnetor.syncforflickr.galleries.adapters.GalleryListAdapter;
import com.jalnetor.syncforflickr.galleries.events.GalleryItemEvent;
import com.jalnetor.syncforflickr.galleries.events.GalleryUpdateEvent;
import com.jalnetor.syncforflickr.galleries.dialogs.GalleryEditDialog;
import com.jalnetor.syncforflickr.galleries.model.Gallery2;
import com.jalnetor.syncforflickr.queue.RefreshMenu;
import com.jalnetor.syncforflickr.queue.SyncUtils;
import com.jalnetor.yura.adapters.AdapterHelper;
import com.jalnetor.yura.commons.helpers.MenuUtils;
import com.jalnetor.yura.commons.helpers.TypeUtils;
import com.jalnetor.yura.components.extras.ExtrasReader;
import com.jalnetor.yura.events.types.BusEvent;
import com.jalnetor.yura.fragments.YFragment;

public class GalleryFragment extends YFragment {

	/**
	 * Set in onActivityCreated; the menu callbacks use it, so they rely on that having run first.
	 */
	private GalleryListAdapter listAdapter;

	public GalleryFragment() {
	}

	public GalleryFragment(String sid) {
		// Puts the source id into the fragment arguments through SyncUtils' builder, starting from
		// any arguments already present.
		SyncUtils.builderFromBundle(getArguments(), sid) //
			.applyTo(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without this, onCreateOptionsMenu is not called for this fragment.
		setHasOptionsMenu(true);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		registerEvents();
		String sid = new ExtrasReader(this).getStringOrNull("FID");
		// Goes through createAdapter so subclasses can substitute their own adapter; an empty list
		// shows the msgGalleries_empty text.
		listAdapter = createAdapter(sid, new DividedListView(this, R.string.msgGalleries_empty));
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		RefreshMenu.addRefreshItem(menu);
		listAdapter.createMenu(menu, inflater);
		MenuUtils.addMenuItem(menu, R.id.menu_add, R.string.dlg_message_new_gallery, R.drawable.i_ab_plus, 1);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// The adapter gets the first chance at the item; when it handles it, handling ends here.
		boolean rc = AdapterHelper.handleMenuItem(listAdapter, id);
		if (rc)
			return rc;
		if (id == R.id.menu_add) {
			// A dialog made without a gallery serves the new-gallery action.
			new GalleryEditDialog().showIn(this);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		AdapterHelper.updateAdapter(listAdapter);
	}

	/**
	 * Hook that GalleryPickerFragment overrides to return a picker adapter.
	 */
	protected GalleryListAdapter createAdapter(String sid, DividedListView l) {
		return new GalleryListAdapter(l, sid);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.ylist_divided;
	}

	@Override
	protected boolean acceptsEvent(BusEvent e) {
		// Adds gallery item and gallery update events to those the base accepts.
		return super.acceptsEvent(e) || TypeUtils.isInstanceOf(e, GalleryItemEvent.class, //
			GalleryUpdateEvent.class);
	}

	@Override
	protected void onAppEvent(BusEvent e) {
		super.onAppEvent(e);
		if (e instanceof GalleryItemEvent) {
			Gallery2 gallery = ((GalleryItemEvent) e).gallery;
			// New galleries are inserted at position 0 so they show first; events without a
			// gallery are ignored.
			if (gallery != null)
				listAdapter.addItemAt(0, gallery);
		} else if (e instanceof GalleryUpdateEvent)
			((GalleryUpdateEvent) e).apply(listAdapter);
	}
}

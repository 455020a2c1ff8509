/*
 * Hosts a thumbnail gallery of one source type in a fragment. The constructor stores the type in
 * the arguments; onActivityCreated reads it back, builds a GalleryAdapter whose tags point at a
 * SelectionListener, asks the subclass for the loader and calls loadMore. The loader is then
 * driven by the refresh menu item, the pause, resume and destroy callbacks, and selections, which
 * look an item up by id and pass it to the loader. A null type skips building the loader and the
 * menu.
 */
package com.jalnetor.syncforflickr.gallery.ui;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.jalnetor.commons.batch.BatchBlock;
import com.jalnetor.syncforflickr.R;
import com.jalnetor.syncforflickr.entity.types.SourceType;
import com.jalnetor.syncforflickr.gallery.adapter.SelectableGallery;
import com.jalnetor.syncforflickr.gallery.model.GalleryAdapter;
import com.jalnetor.syncforflickr.gallery.model.GalleryEntry;
import com.jalnetor.syncforflickr.queue.RefreshMenu;
import com.jalnetor.yura.adapters.AdapterHelper;
import com.jalnetor.yura.adapters.list2.AdapterUtils;
import com.jalnetor.yura.adapters.loadcallbacks.ItemsProvider;
import com.jalnetor.yura.commons.exception.MessageException;
import com.jalnetor.yura.commons.helpers.CoreUtils;
import com.jalnetor.yura.commons.helpers.TypeUtils;
import com.jalnetor.yura.commons.holders.list.ViewState;
import com.jalnetor.yura.components.extras.ActivityIntentBuilder;
import com.jalnetor.yura.components.extras.ExtrasReader;
import com.jalnetor.yura.events.types.BusEvent;
import com.jalnetor.yura.events.types.ThrowableEvent;
import com.jalnetor.yura.fragments.YFragment;

public abstract class GalleryFragment extends YFragment {

	public SelectableGallery loader;
	private BatchBlock<String> itemSelectedListener = new SelectionListener(this);

	protected boolean noGalleryType;

	/**
	 * A null type clears the arguments and sets noGalleryType, which onActivityCreated and
	 * onCreateOptionsMenu check before touching the loader.
	 */
	public GalleryFragment(SourceType type) {
		if (type == null) {
			setArguments(null);
			noGalleryType = true;
		} else {
			// The type is written as an enum under GALLERY_TYPE, the key onActivityCreated reads
			// back.
			ActivityIntentBuilder b = new ActivityIntentBuilder(getArguments());
			b.putEnum("GALLERY_TYPE", type);
			setArguments(b.getExtras());
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (noGalleryType) {
			return;
		}
		ExtrasReader reader = new ExtrasReader(getArguments());
		SourceType type = (SourceType) reader.getEnum("GALLERY_TYPE");
		if (type != null) {
			GalleryAdapter a = new GalleryAdapter(getYActivity(), type);
			// Item selections from the adapter reach openItemById through the SelectionListener
			// set as its tags.
			a.tags = itemSelectedListener;
			loader = createLoader(a, type);
			loader.loadMore();
		}
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		if (noGalleryType) {
			return;
		}
		loader.createMenu(menu, inflater);
		RefreshMenu.addRefreshItem(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean b;
		if (item.getItemId() == R.id.menu_refresh) {
			// The refresh item added in onCreateOptionsMenu reloads through the loader; any other
			// item goes to the parent.
			loader.refresh2();
			b = true;
		} else {
			b = super.onOptionsItemSelected(item);
		}
		return b;
	}

	@Override
	public void onAppEvent(BusEvent event) {
		super.onAppEvent(event);
		if (event instanceof ThrowableEvent) {
			Throwable exception = ((ThrowableEvent) event).throwable;
			// A message error hides all status bar states only while the loader has no items to
			// show.
			if ((exception instanceof MessageException) && loader.isEmpty()) {
				loader.getStatusBar().setState(ViewState.hideAll);
			}
		}
	}

	@Override
	protected boolean acceptsEvent(BusEvent event) {
		// Throwable events are accepted on top of the parent's set so onAppEvent receives them.
		return super.acceptsEvent(event) || event instanceof ThrowableEvent;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.z_list_view;
	}

	/**
	 * The adapter is reset on pause and reloaded on resume, so the two calls pair up across the
	 * fragment's visible life.
	 */
	@Override
	public void onPause() {
		super.onPause();
		AdapterHelper.resetAdapter(loader);
	}

	@Override
	public void onResume() {
		super.onResume();
		AdapterHelper.reloadAdapter(loader);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		AdapterHelper.refreshAdapter(loader);
	}

	protected void addTask(GalleryEntry entry) {
		loader.onItemSelected(getYActivity(), entry);
	}

	public void checkShown() {
		loader.loadMore();
	}

	/**
	 * Finds the row item with this id among the loader's items; an unknown id is ignored.
	 */
	void openItemById(String itemId) {
		ItemsProvider itemProvider = AdapterUtils.findRowItem(loader.getItems(), itemId);
		if (itemProvider != null) {
			GalleryEntry entry = (GalleryEntry) CoreUtils.cast(itemProvider);
			addTask(entry);
		}
	}

	protected abstract SelectableGallery createLoader(GalleryAdapter adapter, SourceType type);

}

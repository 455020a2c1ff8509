/*
 * Fragment showing the upload-queue journal, with menu actions to clear it or export it to a
 * picked file. Once the activity exists, it builds an EntryLoader and an EntryListAdapter over
 * AppState.uploadQueue and registers for bus events, so SearchAware events can act on the adapter.
 * Export runs as a chain: FilePicker hands a Uri to UriListener, handleUri resolves it to a
 * storage path, and SearchQueryListener starts the export. Clearing goes through a confirm dialog
 * whose OK action empties the queue and refreshes the adapter.
 */
package com.jalnetor.syncforflickr.listing;

import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.jalnetor.commons.batch.BatchBlock;
import com.jalnetor.syncforflickr.R;
import com.jalnetor.syncforflickr.entity.task.BackgroundTask;
import com.jalnetor.syncforflickr.events.SearchAware;
import com.jalnetor.syncforflickr.extractors.AppState;
import com.jalnetor.syncforflickr.listing.ui.EntryLoader;
import com.jalnetor.yura.commons.dialog.Dialogs;
import com.jalnetor.yura.commons.helpers.MenuUtils;
import com.jalnetor.yura.commons.helpers.TypeUtils;
import com.jalnetor.yura.commons.helpers.UriUtils;
import com.jalnetor.yura.commons.helpers.ViewHelper;
import com.jalnetor.yura.commons.text.picker.FilePicker;
import com.jalnetor.yura.events.types.BusEvent;
import com.jalnetor.yura.fragments.YFragment;
import com.jalnetor.yura.ui.networkbar.NetworkNotifyBarFragment;

import java.util.List;

public class SyncListFragment extends YFragment {

	/**
	 * Package-visible so ClearConfirmAction and SearchQueryListener can reach it. It is null
	 * before onActivityCreated and after onDestroy.
	 */
	EntryListAdapter adapter;
	private EntryLoader loader;
	private BatchBlock<String> pathCallback = new SearchQueryListener(this);
	private BatchBlock<Uri> uriCallback = new UriListener(this);
	/**
	 * Created on the first import action, reused by later ones, and released in onDestroy.
	 */
	private FilePicker worker;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setHasOptionsMenu(true);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		List<BackgroundTask> items = AppState.uploadQueue.getAll();

		// The loader must exist before the adapter, which takes it as its ListScreen.
		// registerEvents comes after both, so onAppEvent, which uses the adapter, is wired only
		// once the adapter is set.
		loader = new EntryLoader(this);

		adapter = new EntryListAdapter(loader, items);

		registerEvents();
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);

		inflater.inflate(R.menu.sync_list, menu);
	}

	@Override
	public void onPrepareOptionsMenu(Menu menu) {
		// Import and clear are hidden while the activity reports busy, so neither can start during
		// other work.
		MenuUtils.setItemsVisible(menu, !getYActivity().isBusy(), R.id.action_import, R.id.action_clear);
		super.onPrepareOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		if (id == R.id.action_clear) {
			return onClearRequested();
		}

		if (id == R.id.action_import) {
			return checkShown();
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		adapter.destroy();
		adapter = null;
		loader = null;
		uriCallback = null;

		if (worker != null) {
			worker.release();
			worker = null;
		}
	}

	@Override
	public void onVisibleChanged(boolean visible) {
		super.onVisibleChanged(visible);

		// Pads the list down by the network bar's height when visible is true, and resets the
		// padding to zero otherwise.
		ViewHelper.setTopPadding(loader.getListView(), visible ? NetworkNotifyBarFragment.getBarHeight() : 0);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.inner;
	}

	@Override
	protected boolean acceptsEvent(BusEvent event) {
		// Widens the base filter with SearchAware events, so onAppEvent receives them.
		return super.acceptsEvent(event) || TypeUtils.isInstanceOf(event, SearchAware.class);
	}

	@Override
	public void onAppEvent(BusEvent event) {
		super.onAppEvent(event);

		if (event instanceof SearchAware) {
			((SearchAware) event).apply(adapter);
		}
	}

	private boolean checkShown() {
		if (worker == null) {
			worker = new FilePicker();
		}
		// The picked Uri arrives at uriCallback, which passes non-null values to handleUri.
		worker.pick(getYActivity(), uriCallback);
		return true;
	}

	private boolean onClearRequested() {
		Dialogs.showMessage(getYActivity(), R.string.actions_dlg_are_you_sure_clear_job, new ClearConfirmAction(this));
		return true;
	}

	void handleUri(Uri uri) {
		// The resolved path goes to pathCallback, which starts the export or shows a toast when
		// the path is null.
		UriUtils.resolveStoragePath(uri, getYActivity(), pathCallback);
	}

}

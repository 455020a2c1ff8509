/*
 * Full-screen pager over gallery entries. onCreateActivity takes the ViewerParams from
 * DataExchanger and wires a FilesViewerDataset fed by GalleryLoadListener, a PhotoPagerAdapter and
 * a FilesViewerPresenter. The presenter then drives paging, the bottom bar and the menu supplied
 * through FilesViewerDelegate. Bus events reach the pager and presenter only while the screen is
 * resumed. A static instance count lets onDestroy tell the pager adapter when the last viewer
 * closes.
 */
package com.jalnetor.syncforflickr.filesviewer;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.WindowManager.LayoutParams;

import com.jalnetor.commons.overflow.MenuItemInfo;
import com.jalnetor.syncforflickr.R;
import com.jalnetor.syncforflickr.commons.activity.AbsSyncActivity;
import com.jalnetor.syncforflickr.commons.entity.PhotoSource;
import com.jalnetor.syncforflickr.filesviewer.adapters.PhotoPagerAdapter;
import com.jalnetor.syncforflickr.filesviewer.fragment.EditDetailsDialog;
import com.jalnetor.syncforflickr.filesviewer.model.ViewMode;
import com.jalnetor.syncforflickr.filesviewer.model.FilesViewerDataset;
import com.jalnetor.syncforflickr.filesviewer.callback.ItemSource;
import com.jalnetor.syncforflickr.filesviewer.model2.ViewerParams;
import com.jalnetor.syncforflickr.filesviewer.photo.BitmapHolder;
import com.jalnetor.syncforflickr.filesviewer.videoplayer.FilesViewerPresenter;
import com.jalnetor.syncforflickr.gallery.model.GalleryEntry;
import com.jalnetor.syncforflickr.queue.SyncUtils;
import com.jalnetor.yura.adapters.loadcallbacks.BatchListener;
import com.jalnetor.yura.commons.DataExchanger;
import com.jalnetor.yura.commons.helpers.CoreUtils;
import com.jalnetor.yura.commons.helpers.menu.DpLayoutParams;
import com.jalnetor.yura.events.types.BusEvent;

import java.util.List;

public class FilesViewerActivity extends AbsSyncActivity {
	/**
	 * Counts viewers that finished setup; it goes up only after setup succeeds and down only in
	 * onDestroy when setup had happened, so early-finished instances never change it.
	 */
	private static int instanceCount;
	private PhotoPagerAdapter fragments;
	private FilesViewerDataset viewerAdapter;
	/**
	 * Package-private so ListUpdateRunnable can reach it; it is null before setup and after
	 * onDestroy.
	 */
	FilesViewerPresenter controller;
	private boolean paused;
	/**
	 * The load listener and the menu delegate both hold this activity and call back into it.
	 */
	private final BatchListener<GalleryEntry, BitmapHolder> loadListener = new GalleryLoadListener(
		this);
	private final ItemSource callbacks = new FilesViewerDelegate(
		this);

	public static void open(final AppCompatActivity activity,
		List<GalleryEntry> items, final int index, final ViewMode mode) {
		new ViewerParams(items, index, mode)
			.open(activity);
	}

	@Override
	protected void onCreateActivity(final Bundle savedInstanceState) {
		super.onCreateActivity(savedInstanceState);
		final ViewerParams params = (ViewerParams) DataExchanger.getInstance()
			.takeFromActivity(this);
		// Without params there is nothing to show, so the activity finishes with every field left
		// null; later callbacks guard on that.
		if (params == null) {
			finish();
			return;
		}
		setContentView(R.layout.activity_files_viewer);
		getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN,
			LayoutParams.FLAG_FULLSCREEN);
		getSupportActionBar().hide();
		viewerAdapter = new FilesViewerDataset(
			params.photos, loadListener);
		fragments = new PhotoPagerAdapter(getSupportFragmentManager(),
			false);
		fragments.setData(viewerAdapter);
		controller = new FilesViewerPresenter(this, viewerAdapter);
		controller.bind(params.position, fragments);
		controller.setMenuListener(callbacks);
		instanceCount++;
	}

	@Override
	protected void onResume() {
		super.onResume();
		paused = false;
	}

	@Override
	protected void onPause() {
		super.onPause();
		paused = true;
	}

	@Override
	public boolean handleEvent(final BusEvent event) {
		// An event is accepted when either the base class or the presenter accepts it.
		return super.handleEvent(event)
			|| (controller != null && controller.accepts(event));
	}

	@Override
	public void dispatchEvent(final BusEvent event) {
		super.dispatchEvent(event);
		// Events are dropped while paused or when setup never happened.
		if (fragments != null && !paused) {
			fragments.onEvent(event);
			controller.routeAction(event);
		}
	}

	@Override
	public void onConfigurationChanged(final Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (!isFinalized() && controller != null)
			controller.hideBottomBar();
	}

	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		// Back first asks the presenter to show the bottom bar; if that returns true the key is
		// consumed, otherwise normal back handling runs.
		return (keyCode == KeyEvent.KEYCODE_BACK && controller != null && controller
			.showBottomBar()) ? true : super.onKeyDown(keyCode,
			event);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Skipped for an instance that finished early, since it never built these objects or
		// raised the count.
		if (viewerAdapter != null) {
			instanceCount--;
			viewerAdapter.release();
			viewerAdapter = null;
			// Passes true only when the last viewer closes; with two viewers open, closing the top
			// one passes false.
			fragments.reset(instanceCount == 0);
			fragments = null;
			controller.release();
			controller = null;
		}
	}

	/**
	 * Returns null when the presenter's index is outside the item list, for example -1.
	 */
	private PhotoSource getCurrentItem() {
		final int index = controller.getCurrentIndex();
		return index >= 0 && index < viewerAdapter.items.size() ? (PhotoSource) CoreUtils.cast(viewerAdapter.items
			.get(index)) : null;
	}

	/**
	 * Edit details is put first only for photos the current user owns; download is always added.
	 */
	final List<MenuItemInfo> getMenuItems() {
		final List<MenuItemInfo> result = CoreUtils.newArrayList();
		PhotoSource source = getCurrentItem();
		if (source != null && SyncUtils.isOwner(source.ownerNsid))
			result.add(0,
				new DpLayoutParams(R.id.menu_edit_details,
					R.drawable.menu_details, R.string.context_details));
		result.add(new DpLayoutParams(R.id.download, android.R.drawable.ic_menu_save, R.string.download));
		return result;
	}

	/**
	 * Only the edit-details id is handled here; returning true marks the item as consumed.
	 */
	boolean handleMenuItem(int id) {
		if (id == R.id.menu_edit_details) {
			new EditDetailsDialog(getCurrentItem().getId())
				.showIn(this);
			return true;
		}
		return false;
	}
}

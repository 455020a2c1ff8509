/*
 * A selectable gallery for trashed photostream items that offers permanent delete and restore. A
 * menu choice puts the action into a holder and shows a confirmation message; on OK,
 * DeleteConfirmListener calls runTrashAction, which starts a TrashActionTask over the selection.
 * The task's result reaches DeleteResultListener, which may reset sync settings and then reloads
 * the gallery. Tapping an item opens the file viewer directly.
 */
package com.jalnetor.syncforflickr.photostream.ui;

import android.support.v7.app.AppCompatActivity;
import android.view.Menu;

import com.jalnetor.activity.MyActivity;
import com.jalnetor.commons.batch.BatchBlock;
import com.jalnetor.syncforflickr.R;
import com.jalnetor.syncforflickr.commons.loaders.DeleteSearchLoader;
import com.jalnetor.syncforflickr.entity.types.SourceType;
import com.jalnetor.syncforflickr.gallery.source.GalleryLoader;
import com.jalnetor.syncforflickr.gallery.model.GalleryEntry;
import com.jalnetor.syncforflickr.gallery.adapter.SelectableGallery;
import com.jalnetor.syncforflickr.photostream.data.loaders.PhotostreamLoader;
import com.jalnetor.syncforflickr.queue.Navigator;
import com.jalnetor.syncforflickr.search.SearchHost;
import com.jalnetor.syncforflickr.sync.model.TrashAction;
import com.jalnetor.syncforflickr.sync.model.TrashActionResult;
import com.jalnetor.syncforflickr.sync.task.TrashActionTask;
import com.jalnetor.yura.adapters.xthumbgallery.model.ThumbsConfig;
import com.jalnetor.yura.commons.dialog.Dialogs;
import com.jalnetor.yura.commons.error.Casts;
import com.jalnetor.yura.commons.helpers.MenuUtils;
import com.elmelia.holder.Holder;

import java.util.List;

public class PhotostreamDeleteGallery extends SelectableGallery {

	/**
	 * Created once in the constructor and reused by every trash task this gallery starts.
	 */
	private BatchBlock<TrashActionResult> deleteCallback;

	public PhotostreamDeleteGallery(ThumbsConfig cfg, SourceType source) {
		super(cfg, source);

		deleteCallback = new DeleteResultListener(this);
	}

	@Override
	protected void openItem(AppCompatActivity activity, GalleryEntry entry) {
		Navigator.openFileViewer(activity, entry, this);
	}

	@Override
	protected GalleryLoader createRequest(boolean isoProviders) {
		// The isoProviders flag is not consulted; every request is a PhotostreamLoader built with
		// null.
		return new PhotostreamLoader(null);
	}

	@Override
	public void onItemSelected(AppCompatActivity activity, GalleryEntry entry) {
		openItem(activity, entry);
	}

	@Override
	protected SearchHost<GalleryEntry> createLoader2() {
		return new DeleteSearchLoader(this);
	}

	@Override
	protected void addMenuItems(Menu menu) {
		super.addMenuItems(menu);

		MenuUtils.addMenuItem(menu, R.id.deleteMenu, R.string.delete_permanent, -1, 2);
		MenuUtils.addMenuItem(menu, R.id.restoreMenu, R.string.restore_menu, -1, 2);
	}

	@Override
	protected boolean handleMenuItem(int menuItem) {
		// Base-class items win; only unhandled ids fall through to the delete and restore
		// branches.
		boolean primaryHandled = super.handleMenuItem(menuItem);
		if (primaryHandled)
			return true;

		// The holder lets the chosen action travel to DeleteConfirmListener, which reads it only
		// when OK is pressed.
		Holder<TrashAction> action = new Holder<TrashAction>();
		int toastId;
		if (menuItem == R.id.deleteMenu) {
			action.value = TrashAction.delete;
			toastId = R.string.delete_permanent_confirm;
		} else if (menuItem == R.id.restoreMenu) {
			action.value = TrashAction.restore;
			toastId = R.string.restore_confirm;
		} else {
			Casts.cast(menuItem);
			toastId = 0;
		}

		Dialogs.showMessage(getActivity(), toastId, new DeleteConfirmListener(this, action));

		return true;
	}

	void runTrashAction(TrashAction action) {
		// The selection is read before finishSelection ends selection mode, and its size is passed
		// to the task together with the items.
		List<GalleryEntry> selectedItems = getSelectedItems();
		AppCompatActivity activity = getActivity();

		int selectedCount = selectedItems.size();
		new TrashActionTask((MyActivity) activity, action, selectedCount, deleteCallback).executeParams(selectedItems);

		finishSelection();
	}

}

/*
 * Dialog that lists the user's photo collections as a tree of CollectionNode rows, from which one
 * PhotoSet is picked. It starts from the cached collections; if none are cached, it runs a
 * SyncTask whose CollectionsLoadedEvent arrives through onEvent and is merged into the list. The
 * primary button opens a TextInputDialog, and the entered tag is added as an album row and
 * scrolled to; the secondary button reloads. Choosing a row passes the set to the caller's
 * callback and closes the dialog.
 */
package com.jalnetor.syncforflickr.dialogs;

import android.view.View;

import com.jalnetor.activity.MyActivity;
import com.jalnetor.commons.batch.BatchBlock;
import com.jalnetor.syncforflickr.R;
import com.jalnetor.syncforflickr.commons.entity.CollectionNode;
import com.jalnetor.syncforflickr.entity.album.PhotoCollection;
import com.jalnetor.syncforflickr.entity.album.PhotoSet;
import com.jalnetor.syncforflickr.events.CollectionsLoadedEvent;
import com.jalnetor.syncforflickr.extractors.AppState;
import com.jalnetor.syncforflickr.ui.lists.ItemAdapter;
import com.jalnetor.syncforflickr.tasks.SyncTask;
import com.jalnetor.syncforflickr.tree.AlbumTreeBuilder;
import com.jalnetor.syncforflickr.views.DualViewDialog;
import com.jalnetor.yura.commons.error.Casts;
import com.jalnetor.yura.commons.helpers.CoreUtils;
import com.jalnetor.yura.commons.helpers.ViewHelper;
import com.jalnetor.yura.commons.holders.list.ViewState;
import com.jalnetor.yura.dialogs.ActivityEventHelper;
import com.jalnetor.yura.events.types.BusEvent;
import com.elmelia.holder.Holder;

import java.util.List;

public class PhotoPickerDialog extends ActivityEventHelper {
	DualViewDialog pickerView;
	protected ItemAdapter listAdapter;
	protected BatchBlock<PhotoSet> selectCallback;
	private final BatchBlock<String> searchCallback = new SearchCallback(this);
	private final View.OnClickListener clickListener = new PickerClickListener(this);

	public PhotoPickerDialog(MyActivity activity, BatchBlock<PhotoSet> callback) {
		super(activity);
		List<PhotoCollection> collections;
		collections = AppState.imageCache.getCollections();
		selectCallback = callback;
		requestWindowFeature(1);
		setContentView(R.layout.photo_picker);
		ViewHelper.setMinSizeRatio(activity, CoreUtils.findView(this, R.id.panel), 0.9F, 0.8F);
		pickerView = new DualViewDialog(this, clickListener);
		// adapter
		listAdapter = new ItemAdapter(activity, pickerView, new SelectCallback(this));
		// This runs before the cache check, so cached collections appear at once, while a null
		// cache is still handed to merge.
		showItems(collections);
		// nothing cached yet, load from the server
		if (collections == null)
			startSync();
	}

	@Override
	protected void release() {
		super.release();
		selectCallback = null;
		listAdapter.release();
		pickerView = null;
		// This clears the indent cache held on the CollectionNode class itself, so it does not
		// carry over past this dialog.
		CollectionNode.clearIndentCache();
	}

	@Override
	protected void onEvent(BusEvent event) {
		super.onEvent(event);
		if (event instanceof CollectionsLoadedEvent)
			handleLoadResult((CollectionsLoadedEvent) event);
	}

	protected void onSelect(PhotoSet photo) {
		selectCallback.process(photo);
		dismiss();
	}

	private void handleLoadResult(CollectionsLoadedEvent event) {
		// There are three cases. An event for a user other than the current one is passed to
		// search with the event's query. A non-null result is merged into the list. A null result
		// merges an empty list, then keeps only the nodes AlbumTreeBuilder finds visible, hiding
		// all views when none are left.
		if (!CoreUtils.areEqual(getCurrentQuery(), event.query))
			search(event.getQuery());
		else if (event.collections != null)
			showItems(event.collections);
		else {
			showItems(CoreUtils.emptyList());
			AlbumTreeBuilder builder = new AlbumTreeBuilder();
			List<CollectionNode> items = listAdapter.getItems();
			List<CollectionNode> visible = builder.filterVisible(items);
			if (visible.isEmpty())
				pickerView.setState(ViewState.hideAll);
			else
				listAdapter.setItems(visible);
		}
	}

	/** Пользователь, чьи коллекции показывает диалог. */
	private String getCurrentQuery() {
		return AppState.getUserId();
	}

	private void showItems(List<PhotoCollection> collections) {
		AlbumTreeBuilder builder = new AlbumTreeBuilder();
		List<CollectionNode> items = listAdapter.getItems();
		items = builder.merge(items, collections);
		listAdapter.setItems(items);
	}

	final void setup() {
		new TextInputDialog(getHostActivity(), searchCallback).show();
	}

	final void startSync() {
		new SyncTask().executeNoArgs();
	}

	void search(String tag) {
		// addAlbum fills this with the row index of the added tag, and the list then scrolls to
		// that index.
		Holder<Integer> position = new Holder<Integer>();
		AlbumTreeBuilder builder = new AlbumTreeBuilder();
		List<CollectionNode> items = listAdapter.getItems();
		items = builder.addAlbum(items, tag, position);
		listAdapter.setItems(items);
		listAdapter.getListView().setSelection(position.value);
	}
}

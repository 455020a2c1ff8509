/*
 * Photostream gallery for one group, identified by rootId. Its extra menu item sends the selected
 * photos to GroupSelectionHandler, and the outcome comes back through TagsLoadedListener. addTags
 * runs AddContactsTask, and the count comes back through CountChangedListener. Both listeners hold
 * this fragment and check isDestroyed before touching it.
 */
package com.jalnetor.syncforflickr.groups.adapters;

import android.support.v7.app.AppCompatActivity;
import android.view.Menu;

import com.jalnetor.activity.MyActivity;
import com.jalnetor.commons.batch.BatchBlock;
import com.jalnetor.syncforflickr.R;
import com.jalnetor.syncforflickr.entity.types.SourceType;
import com.jalnetor.syncforflickr.gallery.model.GalleryAdapter;
import com.jalnetor.syncforflickr.gallery.model.GalleryEntry;
import com.jalnetor.syncforflickr.groups.actions2.GroupSelectionHandler;
import com.jalnetor.syncforflickr.groups.tasks.AddContactsTask;
import com.jalnetor.syncforflickr.groups.viewcontrols.GroupThumbsRowViewGroup;
import com.jalnetor.syncforflickr.photostream.ui.PhotostreamGallery;
import com.jalnetor.yura.adapters.xthumbgallery.viewcontrols.ThumbsRowViewGroup;
import com.jalnetor.yura.commons.ResourceHelper;
import com.jalnetor.yura.commons.helpers.CoreUtils;
import com.jalnetor.yura.commons.helpers.MenuUtils;

import java.util.Collection;
import java.util.List;
import java.util.Set;

public class GroupGalleryFragment extends PhotostreamGallery {

	public GroupGalleryFragment(GalleryAdapter adapter, SourceType sourceType,
			String rootId) {
		super(adapter, sourceType, rootId);
	}

	/**
	 * Created once per fragment and passed to each confirm dialog, so every dialog result lands on
	 * this same listener.
	 */
	private final BatchBlock<Collection<String>> tagsListener = new TagsLoadedListener(
			this);

	private final BatchBlock<Integer> countListener = new CountChangedListener(this);

	/** Список отпущен (экран закрыт): результаты фоновых задач больше некуда показывать. */
	public boolean isDestroyed() {
		return getActivity() == null;
	}

	public void showEmpty() {
		// Set message.
		getStatusBar().setNoItemsText(ResourceHelper.getString(R.string.msgGroupGallery_empty));
		// Calls super directly, because the setItems override below would clear the message just
		// set: it blanks the text for any empty collection.
		super.setItems((Collection) CoreUtils.emptyList());
	}

	@Override
	public void setItems(final Collection<GalleryEntry> items) {
		// A null collection keeps the current message; only a non-null empty one clears it. For
		// example, after showEmpty, a later setItems with an empty list removes the text.
		if (items != null && items.isEmpty())
			// Clear message.
			getStatusBar().setNoItemsText((CharSequence) null);
		super.setItems(items);
	}

	@Override
	protected void addMenuItems(final Menu menu) {
		super.addMenuItems(menu);
		// Uses the same id that handleMenuItem checks.
		MenuUtils.addMenuItem(menu, R.id.menu_group_add_photos, R.string.remove_from_pool, -1, 2);
	}

	public void addTags(final MyActivity activity, final Set<String> aNsids) {
		new AddContactsTask(activity, aNsids, countListener)
				.executeParams(new String[] { rootId });
	}

	@Override
	protected ThumbsRowViewGroup createRowView(
			final AppCompatActivity activity) {
		// The host activity must be a MyActivity, or this cast throws ClassCastException.
		return new GroupThumbsRowViewGroup((MyActivity) activity);
	}

	@Override
	protected boolean handleMenuItem(final int aItemId) {
		if (aItemId == R.id.menu_group_add_photos) {
			final AppCompatActivity activity = getActivity();
			final List<GalleryEntry> selectedItems = getSelectedItems();
			final GroupSelectionHandler gsh = new GroupSelectionHandler();
			gsh.showConfirm((MyActivity) activity, rootId, selectedItems, tagsListener);
			return true;
		}
		return super.handleMenuItem(aItemId);
	}

}

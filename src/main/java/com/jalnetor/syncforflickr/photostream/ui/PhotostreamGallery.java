/*
 * The main photostream gallery builds its action menu from the current source, the navigation
 * history and the config flags, and routes each menu choice to PhotoActions or RefreshAction over
 * the current selection. Results come back through three listeners made once in the constructor:
 * SelectionResultListener for item lists, RefreshListener for refresh, and AfterActionListener for
 * album actions, which unwinds the source stack and history. isMenuVisible limits the delete entry
 * to remote, non-trash, non-excluded albums reached from the albums source with files as the
 * initial source.
 */
package com.jalnetor.syncforflickr.photostream.ui;

import android.support.v7.app.AppCompatActivity;
import android.view.Menu;

import com.jalnetor.syncforflickr.R;
import com.jalnetor.syncforflickr.commons.loaders.SearchLoader;
import com.jalnetor.syncforflickr.entity.album.PhotoSet;
import com.jalnetor.syncforflickr.entity.types.SourceType;
import com.jalnetor.syncforflickr.gallery.model.GalleryAdapter;
import com.jalnetor.syncforflickr.gallery.model.GalleryEntry;
import com.jalnetor.syncforflickr.gallery.model.ItemsCallback;
import com.jalnetor.syncforflickr.gallery.adapter.SourceGallery;
import com.jalnetor.syncforflickr.photostream.actions.AlbumAction;
import com.jalnetor.syncforflickr.photostream.actions.PhotoActions;
import com.jalnetor.syncforflickr.photostream.actions.RefreshAction;
import com.jalnetor.syncforflickr.queue.Navigator;
import com.jalnetor.syncforflickr.queue.SyncUtils;
import com.jalnetor.syncforflickr.search.SearchHost;
import com.jalnetor.syncforflickr.trash.TrashNames;
import com.jalnetor.yura.callbacks.NotificationCallback;
import com.jalnetor.yura.commons.helpers.MenuUtils;
import com.jalnetor.yura.commons.helpers.TypeUtils;

import java.util.List;

public class PhotostreamGallery extends SourceGallery {

	private final NotificationCallback afterActionListener;
	private final NotificationCallback refreshListener;
	private final ItemsCallback resultListener;

	public PhotostreamGallery(GalleryAdapter adapter, SourceType source, String imagePrefix) {
		super(adapter, source, imagePrefix);

		afterActionListener = new AfterActionListener(this);
		refreshListener = new RefreshListener(this);
		resultListener = new SelectionResultListener(this);
	}

	@Override
	public void unsupported() {
		// Runs an album action on the entry at the top of history; when it completes,
		// afterActionListener pops the source stack and history.
		new AlbumAction().execute(getActivity(), history.peek(), afterActionListener);
	}

	@Override
	protected void openItem(AppCompatActivity activity, GalleryEntry item) {
		Navigator.openFileViewer(activity, item, this);
	}

	@Override
	protected void addMenuItems(Menu menu) {
		super.addMenuItems(menu);

		// Bit 1 of menuFlags gates the action items (navigation, reload, delete, unfavorite) and
		// bit 2 gates the refresh item; flags 3 allow both, flags 2 allow only refresh.
		int menuFlags = getConfig().menuFlags;

		// Reload is offered only for a remote album at the top of history that is neither the
		// trash album nor excluded by name.
		boolean canReload = remote && TypeUtils.isInstanceOf(history.peek(), PhotoSet.class);
		if (canReload) {
			GalleryEntry album = history.peek();
			canReload = !TrashNames.isTrashAlbum(album);
			if (canReload)
				canReload = album != null && !SyncUtils.isExcluded(album.getFileName());
		}
		// Favorites and regular modes are exclusive; regular mode also requires that the initial
		// source is not collections.
		boolean inFavorites = remote && getSource() == SourceType.favorites;
		boolean inRegular = !inFavorites && remote && getInitialSource() != SourceType.collections
				&& getSource() != SourceType.favorites;

		if (inRegular && (menuFlags & 1) != 0)
			Navigator.addMenuItem(menu);

		if ((menuFlags & 2) != 0) {
			MenuUtils.addMenuItem(menu, R.id.refreshMenu, R.string.refresh, -1, 1);
		}

		if (canReload && (menuFlags & 1) != 0)
			MenuUtils.addMenuItem(menu, R.id.reloadAlbumMenu, R.string.reload_album, -1, 1);

		if (isMenuVisible() && (menuFlags & 1) != 0)
			MenuUtils.addMenuItem(menu, R.id.deleteMenu, R.string.delete_title, -1, 2);

		// favorite photos (remove from fav)
		if (inFavorites && (menuFlags & 1) != 0)
			MenuUtils.addMenuItem(menu, R.id.makeUnfavoriteMenu, R.string.make_unfavorite, -1, 1);
	}

	@Override
	protected boolean handleMenuItem(int menuItem) {
		boolean primaryHandled = super.handleMenuItem(menuItem);
		if (primaryHandled)
			return true;

		AppCompatActivity activity = getActivity();
		List<GalleryEntry> selectedItems = getSelectedItems();

		if (menuItem == R.id.deleteMenu) {
			// The delete path also passes the initial source and the current album, and the result
			// listener later picks its delete message from that same initial source.
			new PhotoActions().execute(activity, selectedItems, getInitialSource(), history.peek(), resultListener);
			return true;
		}

		if (menuItem == R.id.reloadAlbumMenu) {
			new PhotoActions().execute(activity, selectedItems, history.peek(), resultListener);
			return true;
		}

		if (menuItem == R.id.makeUnfavoriteMenu) {
			new PhotoActions().execute(activity, selectedItems, resultListener);
			return true;
		}

		if (menuItem == R.id.refreshMenu) {
			new RefreshAction().execute(activity, selectedItems, refreshListener);
			return true;
		}

		return false;
	}

	@Override
	protected boolean isMenuVisible() {
		// Delete applies only when the bottom of the source stack is albums and the initial source
		// is files, and then only for a remote, non-trash, non-null album whose name is not
		// excluded.
		boolean isInAlbums = sourceStack.get(0) == SourceType.albums;
		boolean inDeleted = isInAlbums && getInitialSource() == SourceType.files;
		if (!inDeleted)
			return false;

		GalleryEntry album = history.peek();
		if (!remote)
			return false;
		if (TrashNames.isTrashAlbum(album))
			return false;
		if (album == null)
			return false;
		if (SyncUtils.isExcluded(album.getFileName()))
			return false;

		return true;
	}

	@Override
	protected SearchHost<GalleryEntry> createLoader2() {
		return new SearchLoader(this, getConfig().searchOptions);
	}

}

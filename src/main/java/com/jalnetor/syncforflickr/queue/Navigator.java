/*
 * Static navigation helpers: switching the content fragment and drawer selection, opening the file
 * viewer at an entry, starting login, and launching gallery and file tasks. AppState.mappingType
 * holds the page currently shown. setContent compares against it to skip a redundant switch, and
 * showContentFragment updates it before swapping the fragment. Menu helpers come from RefreshMenu,
 * which this class extends.
 */
package com.jalnetor.syncforflickr.queue;

import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import com.jalnetor.activity.MyActivity;
import com.jalnetor.syncforflickr.R;
import com.jalnetor.syncforflickr.commons.entity.enums.FragmentPage;
import com.jalnetor.syncforflickr.entity.Profile;
import com.jalnetor.syncforflickr.extractors.AppState;
import com.jalnetor.syncforflickr.filesviewer.FilesViewerActivity;
import com.jalnetor.syncforflickr.filesviewer.model.ViewMode;
import com.jalnetor.syncforflickr.filesviewer.tasks.photo.SaveFileTask;
import com.jalnetor.syncforflickr.galleries.tasks.GalleryEntityLoadTask;
import com.jalnetor.syncforflickr.galleries.tasks.GalleryFetchTask;
import com.jalnetor.syncforflickr.gallery.model.GalleryEntry;
import com.jalnetor.syncforflickr.gallery.adapter.SelectableGallery;
import com.jalnetor.syncforflickr.main.MainActivity;
import com.jalnetor.syncforflickr.notifications.FragmentNotification;
import com.jalnetor.syncforflickr.users.model.UserItem;
import com.jalnetor.syncforflickr.users.views.FlickrImageView;
import com.jalnetor.yura.commons.helpers.CoreUtils;
import com.jalnetor.yura.commons.helpers.FragmentHelper;
import com.jalnetor.yura.commons.helpers.MenuUtils;

import java.util.List;

public class Navigator extends RefreshMenu {

	public static void openFileViewer(AppCompatActivity activity, GalleryEntry entry, SelectableGallery gallery) {
		List<GalleryEntry> entries = gallery.getCurrentItems();
		// List.indexOf gives -1 when the entry is not among the gallery's current items, and that
		// index is passed on unchanged.
		int index = entries.indexOf(entry);
		FilesViewerActivity.open(activity, entries, index, ViewMode.standart);
	}

	public static boolean setContentIfChanged(MainActivity activity, FragmentPage page) {
		return setContent(activity, page, null);
	}

	public static boolean setContent(MainActivity activity, FragmentPage page, Object param) {
		// Requesting the page already shown does nothing and returns false, so callers can tell
		// whether navigation happened.
		if (page == AppState.mappingType) {
			return false;
		}
		showContentFragment(activity, page, param);
		int index = FragmentPage.indexOfPage(page);
		// The drawer position comes from the page's index in FragmentPage, so the highlighted item
		// matches the new content.
		activity.drawer.selectItem(index);
		return true;
	}

	static void showContentFragment(MainActivity activity, FragmentPage page, Object param) {
		// Recorded before the swap, so the next setContent call sees this page as current.
		AppState.mappingType = page;
		// The fixed tag together with R.id.content_container identifies the single content
		// fragment being replaced.
		FragmentHelper.replaceFragmentWithTag(activity, R.id.content_container,
				FragmentPage.createFragment(page, param), "content_fragment_tag");
	}

	public static void startLogin() {
		new FragmentNotification().setPage(FragmentPage.login).setTitle(R.string.name_login)
				.setStyle(FragmentNotification.defaultStyle).show();
	}

	public static MenuItem addMenuItem(final Menu menu) {
		return MenuUtils.addMenuItem(menu, R.id.drawer_add_account, R.string.add_account, -1, 2);
	}

	public static void showGallery(final MyActivity activity, final Profile user) {
		new GalleryFetchTask(activity).executeParams(user);
	}

	public static void showGalleryAt(final int galleryIndex, final MyActivity activity, final Profile user) {
		new GalleryEntityLoadTask(activity, galleryIndex).executeParams(user);
	}

	public static void showUser(final String username, final TextView userName_view,
			final FlickrImageView userIcon_view) {
		String name = null;
		UserItem user = SyncUtils.getUserStore().findByName(username);
		// An unknown name clears the icon and leaves the name null, and setTextSafe receives that
		// null.
		if (user == null) {
			userIcon_view.loadImage(null);
		} else {
			name = user.getDisplayName();
			userIcon_view.loadImage(user.icon);
		}
		CoreUtils.setTextSafe(userName_view, name);
	}

	public static void showFilesViewer(final int galleryIndex, final MyActivity activity, final String originalUrl,
			final String largestUrl, final String anyUrl) {
		// The three URLs reach the task in the order original, largest, any.
		new SaveFileTask(galleryIndex).executeParams(originalUrl, largestUrl, anyUrl);
	}

}

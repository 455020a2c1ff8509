/*
 * Lists a local folder on the device, using `FolderNavigator` for the current folder, its parent
 * chain and saved scroll positions. `refreshList()` is the central step: it reads the folder
 * again, counts its entries, refreshes the list and restores the scroll position. A shared
 * `FileSystemObserver` triggers refreshes when files change. When storage roots are configured,
 * `shouldReload()` runs a storage access check before a folder is opened. If access is granted, it
 * parks the target in `pendingFolder`, and `openPath()` later completes the navigation.
 */
package com.jalnetor.filebrowser.adapter;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.jalnetor.R;
import com.jalnetor.activity.MyActivity;
import com.jalnetor.clouds.provider.CloudDescriptor;
import com.jalnetor.errors.activity.ErrorActivity;
import com.jalnetor.filebrowser.BrowserLog;
import com.jalnetor.filebrowser.FileBrowserConfig;
import com.jalnetor.filebrowser.core.FileBrowserHub;
import com.jalnetor.filebrowser.entity.navigation.FolderNavigator;
import com.jalnetor.filebrowser.entity.views.ItemViewHolder;
import com.jalnetor.filebrowser.files.FileTypeResolver;
import com.jalnetor.filebrowser.storage.DefaultStorageRoots;
import com.jalnetor.filebrowser.storage.StoragePermissionChecker;
import com.jalnetor.filebrowser.filesystem.FileSystemObserver;
import com.jalnetor.filebrowser.filesystem.events.FileSystemEvent;
import com.jalnetor.filebrowser.filesystem.events.LogoutEvent;
import com.jalnetor.filebrowser.filesystem.listeners.FileSystemListener;
import com.jalnetor.filebrowser.utils.DisplayUtils;
import com.jalnetor.filebrowser.utils.ViewUtils;
import com.jalnetor.filebrowser.preference.AppPreferences;
import com.jalnetor.filebrowser.util.FileListUtils;

import java.io.File;
import java.util.Arrays;
import java.util.Set;

public class LocalBrowserAdapter extends BrowserAdapter implements FileSystemListener {
	private FileTypeResolver typeResolver;
	private final AppPreferences prefs;
	/**
	 * The entries of the current folder in display order; null until the first `loadFolder()`.
	 */
	private File[] files;
	private FolderNavigator navigator;
	private String currentPath;
	private Set<String> storageRoots;
	/**
	 * When true, `shouldReload()` skips the storage access check.
	 */
	private boolean needsReload;
	/**
	 * The folder that `shouldReload()` set aside while waiting for the storage check; it is used
	 * and cleared by `openPath()`.
	 */
	private File pendingFolder;
	private StoragePermissionChecker fileFinder;

	@Override
	protected Object getItemForView(View view) {
		return getFileForView(view);
	}

	public LocalBrowserAdapter(MyActivity activity, ListView listView, CloudDescriptor cloud) {
		super(activity, listView, cloud);
		prefs = AppPreferences.getInstance();
		typeResolver = FileBrowserHub.typeResolver;
		// A failure here sends the user to the error screen and returns, leaving `navigator` or
		// `currentPath` possibly null.
		try {
			navigator = new FolderNavigator(state, this);
			currentPath = navigator.getCurrentFolder().getAbsolutePath();
			// One observer is started for the whole app and stored in `FileBrowserHub`, and later
			// adapters reuse it.
			if (FileBrowserHub.observer == null) {
				FileBrowserHub.observer = new FileSystemObserver();
				FileBrowserHub.observer.start();
			}
			ViewUtils.bindView(views.activity, R.id.button_refresh, null, new RefreshClickListener(this));
		} catch (Exception e) {
			ErrorActivity.startWithException(activity, e);
		}
	}

	public void hideTitle() {
		views.titleView.setVisibility(View.GONE);
	}

	public void saveLastPath() {
		prefs.setLastPath(currentPath);
	}

	/** Браузер закрывается: открытая папка станет начальной в следующий раз. */
	public void cleanup() {
		saveLastPath();
	}

	@Override
	public void refreshHeader() {
		super.refreshHeader();
		// With storage roots enabled, the check is skipped only while a saved root path exists.
		// Roots come from preferences, or are found on the device when none are saved. Without
		// storage roots, every reload is allowed.
		if (FileBrowserConfig.useStorageRoots) {
			storageRoots = prefs.getStorageRoots();
			needsReload = prefs.getSavedRootPath() != null;
			if (storageRoots == null)
				storageRoots = (new DefaultStorageRoots()).findStoragePaths();
		} else {
			needsReload = true;
		}
		if (shouldReload(null))
			refreshList();
		navigator.refresh();
		views.setActionsEnabled(true);
	}

	@Override
	public void reload() {
		refreshList();
	}

	@Override
	public Object getRootItem() {
		return navigator.getCurrentFolder();
	}

	@Override
	public void onFileSystemChanged(FileSystemEvent event) {
		// Filesystem events are not applied to the list directly; they are wrapped in a
		// `RefreshOnUiRunnable` and passed to the activity's `ui` method.
		views.activity.ui(new RefreshOnUiRunnable(this));
	}

	@Override
	public void logout() {
		FileBrowserHub.observer.post(new LogoutEvent());
		typeResolver.setActive(false);
	}

	@Override
	public boolean navigateUp() {
		// Returns false at the root so the caller can handle the back action itself.
		if (navigator.isAtRoot()) {
			return false;
		} else {
			navigator.navigateUp();
			refreshList();
			return true;
		}
	}

	@Override
	public int getCount() {
		return files == null ? 0 : files.length;
	}

	@Override
	public Object getItem(int position) {
		// Returns null for a position past the end instead of throwing.
		return files.length <= position ? null : files[position];
	}

	@Override
	public View getView(int position, View row, ViewGroup container) {
		File item = (File) getItem(position);
		row = super.bindItemView(position, row, container, item.isDirectory(), item);
		ItemViewHolder holder = (ItemViewHolder) row.getTag();
		holder.nameView.setText(item.getName());
		holder.nameView.setTextSize(prefs.getNameTextSize());
		// `resolve` must run before the getters below, because they read what the shared resolver
		// worked out for this file.
		typeResolver.resolve(item);
		String size = typeResolver.getTypeLabel();
		int menuWidth = 0;
		// Same layout rule as the cloud adapter: mode 1 hides the date and time, and the menu
		// width is the browse-state width without a label or `-2` (`WRAP_CONTENT`) with one.
		if (displayMode == 1) {
			holder.detailsView.setVisibility(View.GONE);
			menuWidth = size == null ? state.browseState.getWidth() : -2;
		} else {
			holder.detailsView.setVisibility(View.VISIBLE);
			holder.dateView.setText(typeResolver.getDateText());
			holder.dateView.setTextSize(prefs.getDetailTextSize());
			holder.dateView.setTag(Integer.valueOf(position));
			holder.timeView.setText(typeResolver.getTimeText());
			holder.timeView.setTextSize(prefs.getDetailTextSize());
			menuWidth = -2;
		}
		if (size == null) {
			holder.extraView.setVisibility(View.GONE);
		} else {
			holder.extraView.setVisibility(View.VISIBLE);
			holder.extraView.setText(size);
			holder.extraView.setTag(Integer.valueOf(position));
			holder.extraView.setTextSize(prefs.getDetailTextSize());
			holder.extraView.setClickable(size != null && displayMode == 1);
		}
		holder.menuView.getLayoutParams().width = menuWidth;
		holder.menuView.setTag(Integer.valueOf(position));
		int iconRes = typeResolver.getIconRes();
		// With thumbnails on, icon `0` means a bitmap thumbnail is ready and `-1` falls back to
		// the generic image icon. The plain image icon registers this adapter as the resolver's
		// listener.
		if (prefs.isShowThumbnails()) {
			if (iconRes == 0)
				holder.iconView.setImageBitmap(typeResolver.getThumbnail());
			else {
				if (iconRes == -1)
					iconRes = R.drawable.fbrowse_type_image;
				else if (iconRes == R.drawable.fbrowse_type_image)
					typeResolver.setListener(this);
				holder.iconView.setImageResource(iconRes);
			}
		} else {
			holder.iconView.setImageResource(iconRes);
		}
		return row;
	}

	@Override
	public void applySelection(int what) {
		File f;
		int pos;
		// Only regular files change: mode 1 adds those not yet selected, and any other mode
		// removes selected ones. Unlike the cloud adapter, this one has no clear-all mode.
		File _files[] = files;
		int i = 0;
		for (int j = _files.length; i < j; i++) {
			f = _files[i];
			if (!f.isFile())
				continue;
			pos = selectedItems.indexOf(f);
			if (what == 1) {
				if (pos == -1) {
					selectedItems.add(f);
					selectedCount++;
				}
				continue;
			}
			if (pos != -1) {
				selectedItems.remove(pos);
				selectedCount--;
			}
		}

		notifyDataSetChanged();
	}

	@Override
	public String[] getSelectedPaths() {
		if (canSelect()) {
			selectedItems.clear();
			if (isOwnerTagged()) {
				File f = navigator.getCurrentFolder();
				selectedItems.add(f);
			}
		}
		String result[] = new String[selectedItems.size()];
		for (int i = 0; i < result.length; i++)
			result[i] = Uri.fromFile((File) selectedItems.get(i)).toString();

		return result;
	}

	public void refreshList() {
		// Reloads the folder and counters, resets the browse state, turns the type resolver back
		// on after a logout, and scrolls to the navigator's saved position.
		loadFolder();
		state.browseState.reset();
		notifyDataSetChanged();
		typeResolver.setActive(true);
		views.listView.setSelection(navigator.getSavedPosition());
	}

	public void openPath(String path) {
		// Setting `needsReload` means later `shouldReload()` calls return true without another
		// check.
		needsReload = true;
		fileFinder = null;
		// Completes a navigation that `shouldReload()` deferred, saving the current scroll
		// position first.
		if (pendingFolder != null)
			navigator.navigateTo(pendingFolder, views.listView.getFirstVisiblePosition());
		pendingFolder = null;
		refreshList();
	}

	public void switchStorage(int res) {
		File folder = null;
		// Internal memory goes to the internal root. The SD card goes to the first known storage
		// root, or to internal memory when no roots are known. Any other id is rejected.
		if (res == R.id.fbrowse_open_internal_memory)
			folder = DisplayUtils.getInternalStorageRoot();
		else if (res == R.id.fbrowse_open_sdcard)
			if (storageRoots == null)
				folder = DisplayUtils.getInternalStorageRoot();
			else
				folder = new File(storageRoots.iterator().next());

		else
			throw new RuntimeException(Integer.toString(res));
		navigator.setFolder(folder);
		refreshList();
	}

	@Override
	protected void onItemOpen(Object item) {
		File file = (File) item;
		// A null item, from a position past the end, is ignored. Folders open only when
		// `shouldReload` allows it, with the scroll position saved for the way back.
		if (file != null)
			if (file.isFile()) {
				openFile(file);
			} else if (shouldReload(file)) {
				navigator.navigateTo(file, views.listView.getFirstVisiblePosition());
				refreshList();
				return;
			}
	}

	protected File getFileForView(View view) {
		return (File) super.getItemForView(view);
	}

	private void loadFolder() {
		currentPath = navigator.getCurrentFolder().getAbsolutePath();
		BrowserLog.log("Open folder: %s", navigator.getCurrentLabel());
		// `files` is replaced here, and the sort reorders the array that the adapter then serves
		// by position.
		files = navigator.listFiles();
		if (prefs.isSortEnabled())
			Arrays.sort(files, FileListUtils.getComparator());
		int filesCount = 0;
		int foldersCount = 0;
		for (File file : files) {
			if (file.isDirectory())
				foldersCount++;
			else
				filesCount++;
		}

		updateCounts(navigator.isAtRoot(), navigator.getCurrentLabel(), foldersCount, filesCount);
	}

	// Returns false and remembers the folder when the storage check takes over.
	boolean shouldReload(File file) {
		// Trace: with roots known and `needsReload` false, the path of `file`, or of the current
		// folder when `file` is null, goes to `grantAccess`. If that returns false, this returns
		// true and navigation goes on. If it returns true, `file` is parked in `pendingFolder` and
		// this returns false.
		if (storageRoots == null || needsReload) {
			return true;
		} else {
			if (fileFinder == null)
				fileFinder = new StoragePermissionChecker();
			String path = file == null ? navigator.getCurrentFolder().getAbsolutePath() : file.getPath();
			boolean granted = fileFinder.grantAccess(storageRoots, path, views.activity);
			if (!granted) {
				return true;
			} else {
				pendingFolder = file;
				return false;
			}
		}
	}
}

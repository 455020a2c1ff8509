/*
 * Lists the contents of a cloud storage account, one folder at a time. Folders are loaded by
 * `FolderLoadTask`, and the results come back through `onResult()`, which caches the root and
 * shows each folder. Sign-in picks the first saved account or starts a login whose result arrives
 * at `CloudLoginCallback`. `currentFolder` is the folder shown; it is null while signed out or
 * before the first load, and `getCount()` then reports zero. Navigation and scroll memory go
 * through `CloudAccountHandler`, which `refreshHeader()` must create before folders are opened or
 * the adapter signs out.
 */
package com.jalnetor.filebrowser.adapter;

import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.jalnetor.R;
import com.jalnetor.activity.MyActivity;
import com.jalnetor.clouds.CloudService;
import com.jalnetor.clouds.data.CloudAccount;
import com.jalnetor.clouds.model.FileItem;
import com.jalnetor.clouds.model.Folder;
import com.jalnetor.clouds.model.Item;
import com.jalnetor.clouds.provider.CloudDescriptor;
import com.jalnetor.clouds.exceptions.AuthorizationFailedException;
import com.jalnetor.clouds.exceptions.CloudException;
import com.jalnetor.commons.utils.CommonUtils;
import com.jalnetor.filebrowser.cloud.CloudHelper;
import com.jalnetor.filebrowser.entity.navigation.CloudAccountHandler;
import com.jalnetor.filebrowser.entity.views.ItemViewHolder;
import com.jalnetor.filebrowser.utils.PathUtils;
import com.jalnetor.filebrowser.helpers.ResourceUtils;
import com.jalnetor.filebrowser.listeners.TaskListener;
import com.jalnetor.filebrowser.login.callback.LoginCallback;
import com.jalnetor.filebrowser.preference.AppPreferences;
import com.jalnetor.filebrowser.tasks.FolderLoadTask;
import com.jalnetor.filebrowser.tasks.ItemDownloadTask;
import com.jalnetor.filebrowser.tasks.results.base.TaskResult;
import com.jalnetor.filebrowser.tasks.results.folders.FolderLoadResult;
import com.jalnetor.filebrowser.tasks.results.folders.FolderSelectResult;
import com.jalnetor.filebrowser.util.FormatUtils;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class CloudBrowserAdapter extends BrowserAdapter implements TaskListener {

	final CloudService cloudManager;
	private LoginCallback loginCallback = new CloudLoginCallback(this);
	private CloudAccountHandler accountHandler;

	public CloudBrowserAdapter(MyActivity activity, ListView listView, CloudDescriptor cloud) {
		super(activity, listView, cloud);
		this.cloudManager = cloud.createCloud();
	}

	@Override
	public void refreshHeader() {
		super.refreshHeader();

		// A new handler is made on each header refresh; `setSignedIn(false)`, `navigateUp()`,
		// `onResult()` and `showFolder()` all use it.
		accountHandler = new CloudAccountHandler(state, this, views.listView);
		// With no active account, the first saved account is chosen. With no saved account at all,
		// the adapter goes to the signed-out state and skips loading.
		if (cloudManager.getCurrentAccount() == null) {
			List<CloudAccount> accounts = cloudManager.getAccountManager().getAccounts();
			if (accounts.isEmpty()) {
				setSignedIn(false);
				return;
			} else {
				cloudManager.setCurrentAccount(accounts.get(0));
			}
		}
		views.setActionsEnabled(true);
		// `currentFolder` is null on the first call, so `openFolder` starts an async load of the
		// root.
		openFolder(currentFolder);
	}

	@Override
	public void reload() {
		if (currentFolder != null)
			loadFolderAsync(currentFolder);
	}

	@Override
	public Object getRootItem() {
		return currentFolder;
	}

	private Folder cachedRoot;
	Folder currentFolder = null;

	public boolean isLoggedIn() {
		return cloudManager.getCurrentAccount() != null;
	}

	public void setSignedIn(boolean status) {
		// Signing in first clears the current account. It then either opens the login flow, which
		// ends in `loginCallback`, or uses the first saved account and reopens the current folder.
		if (status) {
			cloudManager.setCurrentAccount((CloudAccount) null);
			List<CloudAccount> accounts = cloudManager.getAccountManager().getAccounts();
			if (accounts.isEmpty()) {
				CloudHelper.login(cloudAccount.name, views.activity, cloudManager, loginCallback);
			} else {
				cloudManager.setCurrentAccount(accounts.get(0));
				openFolder(currentFolder);
				views.setActionsEnabled(true);
			}
		} else {
			// Signing out disconnects the service, clears the counts and the shown folder,
			// disables actions and starts a new empty selection list.
			cloudManager.disconnect();
			updateCounts(true, null, 0, 0);
			currentFolder = null;
			views.setActionsEnabled(false);
			accountHandler.clear();
			selectedItems = CommonUtils.newArrayList();
		}
	}

	public Folder getRootFolder() {
		return cachedRoot;
	}

	@Override
	public int getCount() {
		return currentFolder == null ? 0 : currentFolder.children.size();
	}

	@Override
	public Object getItem(int position) {
		// Valid only while `currentFolder` is set; the list view calls it only when `getCount()`
		// is above zero.
		return currentFolder.children.get(position);
	}

	@Override
	public View getView(int position, View row, ViewGroup parent) {
		Item item = (Item) getItem(position);
		FileItem file = null;
		Folder folder = null;
		if (item instanceof Folder)
			folder = (Folder) item;
		else
			file = (FileItem) item;
		row = super.bindItemView(position, row, parent, folder != null, item);
		ItemViewHolder holder = (ItemViewHolder) row.getTag();
		String name = item.getName();
		holder.nameView.setText(name);
		holder.nameView.setTextSize(AppPreferences.getInstance().getNameTextSize());
		// Only files get a size label. Folders leave `size` null, which hides the extra view
		// below.
		String size = file == null ? null : PathUtils.formatSize(file.size);
		int menuWidth = 0;
		// In display mode 1 the date and time block is hidden. The menu view then takes the browse
		// state's width when there is no size label, or `-2` (`WRAP_CONTENT`) when there is one.
		if (displayMode == 1) {
			holder.detailsView.setVisibility(View.GONE);
			menuWidth = size == null ? state.browseState.getWidth() : -2;
		} else {
			holder.detailsView.setVisibility(View.VISIBLE);
			holder.dateView.setText(FormatUtils.formatDate(item.date));
			holder.dateView.setTextSize(AppPreferences.getInstance().getDetailTextSize());
			holder.dateView.setTag(Integer.valueOf(position));
			holder.timeView.setText(FormatUtils.formatTime(item.date));
			holder.timeView.setTextSize(AppPreferences.getInstance().getDetailTextSize());
			menuWidth = -2;
		}
		if (size == null) {
			holder.extraView.setVisibility(View.GONE);
		} else {
			holder.extraView.setVisibility(View.VISIBLE);
			holder.extraView.setText(size);
			holder.extraView.setTag(Integer.valueOf(position));
			holder.extraView.setTextSize(AppPreferences.getInstance().getDetailTextSize());
			// Inside this branch `size` is never null, so the size label is clickable exactly when
			// display mode is 1.
			holder.extraView.setClickable(size != null && displayMode == 1);
		}
		holder.menuView.getLayoutParams().width = menuWidth;
		holder.menuView.setTag(Integer.valueOf(position));
		int iconRes = CloudHelper.getFileIcon(folder != null, name);
		holder.iconView.setImageResource(iconRes);
		return row;
	}

	@Override
	public void applySelection(int what) {
		// mode 3 clears the whole selection
		if (what == 3) {
			selectedCount -= selectedItems.size();
			selectedItems.clear();
		} else {
			// An empty or missing folder has nothing to select, but the list is still refreshed so
			// the counters update.
			if (currentFolder == null || currentFolder.children.isEmpty()) {
				notifyDataSetChanged();
				return;
			}
			// Only `FileItem` children change. Mode 1 adds those not yet selected, and any mode
			// other than 1 or 3 removes those already selected. `selectedCount` is kept in step
			// with the list.
			Iterator<Item> it = currentFolder.children.iterator();
			do {
				if (!it.hasNext())
					break;
				Item item = it.next();
				if (item instanceof FileItem) {
					int pos = selectedItems.indexOf(item);
					if (what == 1) {
						if (pos == -1) {
							selectedItems.add(item);
							selectedCount++;
						}
					} else if (pos != -1) {
						selectedItems.remove(pos);
						selectedCount--;
					}
				}
			} while (true);
		}
		notifyDataSetChanged();
	}

	@Override
	public String[] getSelectedPaths() {
		// In single-folder mode the selection becomes the folder on screen, but only if this
		// adapter owns the list view.
		if (canSelect()) {
			selectedItems.clear();
			if (isOwnerTagged())
				selectedItems.add(currentFolder);
		}
		CloudAccount account = cloudManager.getCurrentAccount();
		// Returns null when no account is active; otherwise the selected items are turned into
		// cloud URLs for this account and this cloud's index.
		return account == null ? null : CloudHelper.buildCloudUrls(selectedItems, account, cloudAccount.index);
	}

	@Override
	public void logout() {
		cloudManager.setCurrentAccount((CloudAccount) null);
	}

	@Override
	public boolean navigateUp() {
		return accountHandler.navigateUp(currentFolder);
	}

	public void openFolder(Folder folder) {
		// A null folder, or one whose children are not loaded, is fetched in the background;
		// otherwise the cached children are shown at once.
		if (folder == null || !folder.hasChildren())
			loadFolderAsync(folder);
		else
			showFolder(folder);
	}

	public CloudService getCloudService() {
		return cloudManager;
	}

	@Override
	public void onResult(TaskResult aResult) {
		// Any task error is shown to the user, and an authorization failure also signs the adapter
		// out.
		CloudException ex = aResult.exception;
		if (ex != null) {
			CloudHelper.showCloudError(ex, views.activity);
			if (ex instanceof AuthorizationFailedException)
				setSignedIn(false);
		} else if (aResult instanceof FolderLoadResult) {
			FolderLoadResult res = (FolderLoadResult) aResult;
			Folder folder = res.folder;
			// The first parentless folder that arrives becomes the cached root. For example, on
			// the first load `cachedRoot` is null and the root's parent is null, so it is cached.
			// Its children still go through the handler, but it is passed to `saveScroll` with
			// position 0 rather than shown here.
			boolean isRoot = cachedRoot == null && folder.parent == null;
			if (isRoot)
				cachedRoot = folder;
			folder.children = accountHandler.loadChildren(folder);
			if (isRoot)
				accountHandler.saveScroll(folder, 0);
			else
				showFolder(folder);
		} else if (aResult instanceof FolderSelectResult) {
			FolderSelectResult res = (FolderSelectResult) aResult;
			openFolder(res.folder);
		} else
			throw new RuntimeException(aResult.toString());
	}

	@Override
	protected void onItemOpen(Object item) {
		// Opening a folder records the current scroll position with the handler rather than
		// showing the folder here; a non-folder item is downloaded.
		if (item instanceof Folder) {
			Folder folder = (Folder) item;
			accountHandler.saveScroll(folder, views.listView.getFirstVisiblePosition());
		} else
			downloadItem((FileItem) item);
	}

	private void downloadItem(FileItem item) {
		// Only items that report `isFile()` can be downloaded; any other non-folder item gets a
		// "not supported" message.
		if (item.isFile())
			(new ItemDownloadTask(item, cloudManager, views.activity, this)).execute(new Void[0]);
		else
			CloudHelper.showMessage(views.activity, ResourceUtils.getString(R.string.not_supported_for_download));
	}

	private void showFolder(Folder folder) {
		currentFolder = folder;
		// Sorting works in place, so it reorders the folder's cached `children` list too.
		if (AppPreferences.getInstance().isSortEnabled())
			Collections.sort(currentFolder.children, CloudHelper.getComparator());
		int filesCount = 0;
		int foldersCount = 0;
		for (Item item : currentFolder.children)
			if (item instanceof Folder)
				foldersCount++;
			else
				filesCount++;

		updateCounts(folder.parent == null, folder.getName(), foldersCount, filesCount);
		accountHandler.updateFolder(folder);
		notifyDataSetChanged();
	}

	private AsyncTask<Void, Integer, TaskResult> loadFolderAsync(Folder folder) {
		// The task reports back through `onResult` on this adapter.
		return (new FolderLoadTask(cloudManager, folder, views.activity, this)).execute(new Void[0]);
	}
}

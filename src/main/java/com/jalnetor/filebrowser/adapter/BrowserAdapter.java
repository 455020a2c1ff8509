/*
 * Base list adapter for a file browser that can pick local files or cloud items. It binds the
 * shared parts of each row, keeps the selected items and routes row clicks to subclasses. The
 * views and the `FileBrowserParams` state are static, so every adapter instance shares them. The
 * first constructor builds them, and `reset()` makes the next constructor build them again.
 * `refreshHeader()` tags the list view with the adapter, and the one static item-click listener
 * uses that tag to find which adapter should handle a click.
 */
package com.jalnetor.filebrowser.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnetor.R;
import com.jalnetor.activity.MyActivity;
import com.jalnetor.clouds.provider.CloudDescriptor;
import com.jalnetor.commons.utils.CommonUtils;
import com.jalnetor.filebrowser.cloud.FileBrowserController;
import com.jalnetor.filebrowser.entity.FileBrowserParams;
import com.jalnetor.filebrowser.entity.views.BrowserViews;
import com.jalnetor.filebrowser.entity.views.ItemViewHolder;
import com.jalnetor.filebrowser.utils.DisplayUtils;
import com.jalnetor.filebrowser.utils.PathUtils;
import com.jalnetor.filebrowser.helpers.ToastUtils;
import com.jalnetor.filebrowser.utils.ViewUtils;
import com.jalnetor.filebrowser.menu.popup.Submenu;

import java.io.File;
import java.util.List;

public abstract class BrowserAdapter extends BaseAdapter {
	/**
	 * Null for the local adapter, and `getRootLabel()` and `refreshHeader()` use that to tell
	 * local browsing from cloud browsing.
	 */
	protected final CloudDescriptor cloudAccount;
	protected static BrowserViews views;
	protected static FileBrowserParams state;

	/**
	 * Holds `File` objects for the local adapter and cloud `Item` objects for the cloud adapter;
	 * lookups use `indexOf`, so they depend on each item's `equals`.
	 */
	protected List<Object> selectedItems = CommonUtils.newArrayList();
	protected int selectedCount = 0;
	final Submenu submenu;
	public static int displayMode;
	/**
	 * Static, so it is attached to the list view only once; it finds the current adapter through
	 * the list view's tag instead of keeping this instance.
	 */
	private static AdapterView.OnItemClickListener itemClickListener;
	private View.OnClickListener submenuListener = new SubmenuClickListener(this);
	private View.OnClickListener selectListener = new SelectClickListener(this);

	public BrowserAdapter(MyActivity activity, ListView listView, CloudDescriptor cloud) {
		this.cloudAccount = cloud;
		submenu = new Submenu(activity, this);
		// Only the first adapter creates the views and the params; later adapters reuse them, so
		// their `activity` and `listView` arguments are ignored until `reset()` is called.
		if (views == null) {
			views = new BrowserViews(activity, listView);
			state = new FileBrowserParams(views.activity.getIntent(), views.statusView);
		}
		views.statusView.setText(null);
		views.titleView.setText(null);
		updateCounts(true, null, 0, 0);
		displayMode = DisplayUtils.getDisplayMode();
	}

	/**
	 * Leaves `state` in place, but the next constructor replaces it because `views` is then null.
	 */
	public static void reset() {
		views = null;
		itemClickListener = null;
	}

	public static FileBrowserParams getState() {
		return state;
	}

	public void refreshHeader() {
		// Setting the tag makes this adapter the one that `ItemClickListener` and
		// `isOwnerTagged()` resolve to.
		ensureItemClickListener();
		views.listView.setTag(this);

		boolean isCloud = cloudAccount != null;
		ViewUtils.setVisible(views.cloudHeaderView, isCloud);
		if (isCloud) {
			views.titleView.setText(cloudAccount.name);
		}
	}

	public abstract void reload();

	public abstract Object getRootItem();

	public abstract void applySelection(int mode);

	public abstract String[] getSelectedPaths();

	public abstract void logout();

	public abstract boolean navigateUp();

	/**
	 * True only in single-select folder-only mode; `getSelectedPaths()` then returns the folder
	 * being shown instead of the checked items.
	 */
	protected boolean canSelect() {
		return state.allowFolders && !state.allowFiles && !state.multiSelect;
	}

	protected boolean isOwnerTagged() {
		return views.listView.getTag() == this;
	}

	public int getRootLabel() {
		return cloudAccount == null ? FileBrowserController.NO_CLOUD_ID : cloudAccount.index;
	}

	/**
	 * The base version shows only the two counts; `isRoot` and `path` are accepted so subclasses
	 * can pass them.
	 */
	protected void updateCounts(boolean isRoot, String path, int foldersCount, int filesCount) {
		views.filesCountView.setText(Integer.toString(filesCount));
		views.foldersCountView.setText(Integer.toString(foldersCount));
	}

	@SuppressLint("InflateParams")
	protected View bindItemView(int position, View row, ViewGroup container, boolean isFolder, Object item) {
		ItemViewHolder holder;
		// View-holder reuse: a new row gets its holder and click listeners once, and a recycled
		// row reads the holder back from its tag.
		if (row == null) {
			row = views.inflater.inflate(R.layout.fbrowse_listview_item, null);
			holder = new ItemViewHolder(row, selectListener);
			holder.dateView.setOnClickListener(submenuListener);
			holder.extraView.setOnClickListener(submenuListener);
			holder.menuView.setOnClickListener(submenuListener);
			row.setTag(holder);
		} else {
			holder = (ItemViewHolder) row.getTag();
		}

		// `&&` binds tighter than `||`. A folder gets a checkmark only when folders are allowed
		// and multi-select is on. A file gets one whenever files are allowed.
		boolean showCheckmark = isFolder && state.allowFolders && state.multiSelect || !isFolder && state.allowFiles;
		if (showCheckmark) {
			holder.checkView.setVisibility(View.VISIBLE);
			setCheckIcon(holder.checkView, item);
		} else {
			holder.checkView.setVisibility(View.INVISIBLE);
		}

		// The position tag is how `SelectClickListener` maps a tapped checkmark back to its item
		// through `getItemForView()`.
		holder.checkView.setTag(Integer.valueOf(position));
		return row;
	}

	protected abstract void onItemOpen(Object item);

	protected void openFile(File file) {
		if (!PathUtils.openFile(views.activity, file)) {
			ToastUtils.showToast(views.activity, R.string.fbrowse_open_file_failed);
		}
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
		// Every data change resets the browse state, writes the selection size into the tasks
		// counter, and then calls the `onDataReady()` hook.
		state.browseState.reset();
		((TextView) views.activity.findViewById(R.id.fbrowse_textview_tasks)).setText(Integer.toString(selectedItems
				.size()));
		onDataReady();
	}

	public void onDataReady() {

	}

	final void setCheckIcon(ImageView imageView, Object item) {
		if (selectedItems.indexOf(item) == -1) {
			imageView.setImageResource(R.drawable.fbrowse_check_off);
		} else {
			imageView.setImageResource(R.drawable.fbrowse_check_on);
		}
	}

	protected Object getItemForView(View view) {
		// Every clickable row view is tagged with an `Integer` position in `bindItemView` or
		// `getView`, so unboxing that tag gives the adapter index.
		int position = (Integer) view.getTag();
		return getItem(position);
	}

	private void ensureItemClickListener() {
		if (itemClickListener == null) {
			itemClickListener = new ItemClickListener(this);
			views.listView.setOnItemClickListener(itemClickListener);
		}
	}
}

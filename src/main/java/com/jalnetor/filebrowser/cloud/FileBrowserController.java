/*
 * Keeps an ordered list of browser adapters and shows one of them at a time in the ListView. When
 * clouds are enabled, index 0 holds the cloud list and the local adapter follows it; clouds chosen
 * later are appended as new CloudBrowserAdapters. selectCloud finds or creates the adapter, sets
 * selectedIndex to its position, and sets it on the list. The two root views call back through
 * RootClickListener to show the cloud list again. openRootAdapter must run before currentAdapter
 * is used.
 */
package com.jalnetor.filebrowser.cloud;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.jalnetor.R;
import com.jalnetor.activity.MyActivity;
import com.jalnetor.clouds.provider.CloudDescriptor;
import com.jalnetor.clouds.registry.CloudRegistry;
import com.jalnetor.commons.utils.CommonUtils;
import com.jalnetor.filebrowser.adapter.BrowserAdapter;
import com.jalnetor.filebrowser.adapter.CloudBrowserAdapter;
import com.jalnetor.filebrowser.adapter.CloudListAdapter;
import com.jalnetor.filebrowser.adapter.LocalBrowserAdapter;

import java.util.List;

public class FileBrowserController {

	/**
	 * Passed to selectCloud to show the cloud list at index 0.
	 */
	public static int NO_CLOUD_ID = -2;
	public static int CURRENT_CLOUD_ID = -1;
	public static int ROOT_CLOUD_ID = -3;
	private final List<BrowserAdapter> adapters = CommonUtils.newArrayList();
	private final MyActivity activity;
	/**
	 * Position in adapters of the adapter now shown; set by openRootAdapter and selectCloud.
	 */
	private int selectedIndex;
	private View.OnClickListener clickListener = new RootClickListener(this);
	private final ListView listView;

	public FileBrowserController(MyActivity insideActivity, ListView insideListView) {
		activity = insideActivity;
		listView = insideListView;
		// Both root views must already exist in the activity layout when the controller is built.
		bindRootButtons();
	}

	public void openRootAdapter() {
		// Set up before any adapter is created.
		CloudUrls.init();
		CloudDescriptor currentCloud = CloudRegistry.getCloud(CURRENT_CLOUD_ID);
		{
			LocalBrowserAdapter adapter = new LocalBrowserAdapter(activity, listView, currentCloud);
			adapters.add(adapter);

			if (LocalBrowserAdapter.getState().disableClouds) {
				adapter.onDataReady();

				selectCloud(CURRENT_CLOUD_ID);
			} else {
				CloudListAdapter listAdapter = new CloudListAdapter(activity, listView, this);
				// Inserted at the front, which moves the local adapter to index 1.
				adapters.add(0, listAdapter);
				selectedIndex = 0;

				selectCloud(NO_CLOUD_ID);
			}
		}
	}

	private void bindRootButtons() {
		View view;
		View.OnClickListener clickListener = this.clickListener;

		view = CommonUtils.findView(activity, R.id.fbrowse_select_root);
		view.setOnClickListener(clickListener);

		view = CommonUtils.findView(activity, R.id.fbrowse_textview_path_root);
		view.setOnClickListener(clickListener);
	}

	public BrowserAdapter currentAdapter() {
		return adapters.get(selectedIndex);
	}

	public List<CloudDescriptor> getCloudAccounts() {
		return CloudRegistry.getClouds();
	}

	public boolean selectCloud(int aCloudId) {

		// Check whether we need create a new instance of adapter or get
		// existing adapter from internal list (cloud was already selected).
		boolean isNewAdapter;
		BrowserAdapter adapter;

		// Reset first, so on the cloud-list path and on a false return the index is 0.
		selectedIndex = 0;

		if (aCloudId == NO_CLOUD_ID) {
			isNewAdapter = false;
			adapter = adapters.get(0);
			// Gives false when the clouds are disabled, because the cloud list is then not at
			// index 0.
			if (!(adapter instanceof CloudListAdapter))
				return false;
		} else {
			isNewAdapter = true;
			CloudDescriptor cloud = CloudRegistry.getCloud(aCloudId);
			adapter = null;
			// Adapters are matched by getRootLabel() against the id; selectedIndex counts the
			// adapters skipped, so on a match it is that adapter's position.
			for (BrowserAdapter a : adapters) {
				if (a.getRootLabel() != aCloudId) {
					isNewAdapter = true;
				} else {
					adapter = a;
					isNewAdapter = false;
					break;
				}
				selectedIndex++;
			}

			// With no match selectedIndex equals the list size, which is the position the new
			// adapter takes; with two adapters it is 2, and the added adapter lands at index 2.
			if (isNewAdapter) {
				adapter = new CloudBrowserAdapter(activity, listView, cloud);
				adapters.add(adapter);
			}
		}

		// Set adapter to widget.
		listView.setAdapter(adapter);
		// Called after setting the adapter, so the header shows the newly chosen root.
		adapter.refreshHeader();
		activity.supportInvalidateOptionsMenu();

		return true;
	}

	public void refreshAll() {
		for (BrowserAdapter adapter : adapters) {
			// Every adapter is logged out; local adapters are also cleaned up.
			adapter.logout();
			if (adapter instanceof LocalBrowserAdapter)
				((LocalBrowserAdapter) adapter).cleanup();
		}
	}

	public String[] collectSelectedPaths() {
		List<String> paths = CommonUtils.newArrayList();
		// Paths are joined in adapter order, and adapters that return null are skipped.
		for (BrowserAdapter adapter : adapters) {
			String[] someSelectedPaths = adapter.getSelectedPaths();
			if (someSelectedPaths != null) {
				List<String> selectedPaths = CommonUtils.asListOrEmpty(someSelectedPaths);
				paths.addAll(selectedPaths);
			}
		}
		String[] stringPaths = CommonUtils.toTypedArray(paths, String.class);
		return stringPaths;
	}

	public MyActivity getActivity() {
		return activity;
	}

	public ListAdapter getAdapter() {
		// The adapter set by the last selectCloud call.
		return listView.getAdapter();
	}
}

/*
 * Builds and handles the browser's options menu for whichever adapter the host reports as current.
 * buildMenu adds storage-switch items for the local adapter, then done, cancel, selection and
 * operation items, plus a logout item for the cloud adapter. Nothing is added for
 * CloudListAdapter. updateVisibility shows the login-dependent items only while a cloud adapter is
 * logged in. onItemSelected routes each item id to the adapter, the ResultHandler or an operation.
 */
package com.jalnetor.filebrowser.ui;

import static com.jalnetor.commons.utils.MenuItemUtils.addMenuItem;

import android.view.Menu;
import android.view.MenuItem;

import com.jalnetor.R;
import com.jalnetor.filebrowser.FileBrowserSettings;
import com.jalnetor.filebrowser.adapter.BrowserAdapter;
import com.jalnetor.filebrowser.adapter.CloudBrowserAdapter;
import com.jalnetor.filebrowser.adapter.LocalBrowserAdapter;
import com.jalnetor.filebrowser.adapter.CloudListAdapter;
import com.jalnetor.filebrowser.cloud.FileBrowserController;
import com.jalnetor.filebrowser.login.callback.ResultHandler;
import com.jalnetor.filebrowser.operations.OperationUtils;
import com.jalnetor.filebrowser.preference.AppPreferences;
import com.jalnetor.filebrowser.utils.ResourceUtils;

public class MenuController {

	private final FileBrowserController host;
	private final ResultHandler loginManager;

	public MenuController(FileBrowserController host, ResultHandler loginManager) {
		this.host = host;
		this.loginManager = loginManager;
	}

	/**
	 * Acts only for CloudBrowserAdapter instances, including subclasses. The three items must
	 * already be in the menu, as buildMenu adds them when the adapter's class is exactly
	 * CloudBrowserAdapter.
	 */
	public void updateVisibility(Menu menu) {
		BrowserAdapter adapter = host.currentAdapter();
		if (!(adapter instanceof CloudBrowserAdapter))
			return;
		CloudBrowserAdapter cloud = (CloudBrowserAdapter) adapter;
		boolean isCloud = cloud.isLoggedIn();

		int[] menuIds = { R.id.fbrowse_logging, R.id.fbrowse_oper_refresh, R.id.fbrowse_oper_create_folder };

		for (int id : menuIds) {
			MenuItem item = menu.findItem(id);
			item.setVisible(isCloud);
		}
	}

	/**
	 * The logging and storage-switch ids cast the adapter, so they are expected only while a cloud
	 * or local adapter is current. Done passes 1 and discard passes 0 to the ResultHandler.
	 */
	public void onItemSelected(MenuItem item) {
		final int id = item.getItemId();

		BrowserAdapter adapter = getActiveMode();

		if (id == R.id.fbrowse_logging)
			((CloudBrowserAdapter) adapter).setSignedIn(false);
		else if (id == R.id.fbrowse_action_done)
			loginManager.process(1);
		else if (id == R.id.fbrowse_action_discard)
			loginManager.process(0);
		else if (id == R.id.fbrowse_oper_create_folder)
			dispatchOperation(adapter, 3, adapter.getRootItem());
		else if (id == R.id.fbrowse_oper_refresh)
			dispatchOperation(adapter, 4, null);
		else if (id == R.id.fbrowse_open_sdcard || id == R.id.fbrowse_open_internal_memory) {
			LocalBrowserAdapter local = (LocalBrowserAdapter) adapter;
			local.switchStorage(id);
		} else {
			// Maps the three selection ids to codes 1, 2 and 3 for applySelection; any other id is
			// ignored.
			int operation = 0;
			if (id == R.id.fbrowse_select_all)
				operation = 1;
			else if (id == R.id.fbrowse_select_clear_in_folder)
				operation = 2;
			else if (id == R.id.fbrowse_select_clear_all)
				operation = 3;
			else
				return;
			BrowserAdapter current = host.currentAdapter();
			current.applySelection(operation);
		}
	}

	/**
	 * Creates the operation for the code on this adapter and starts it with data and the host
	 * activity. Create folder passes the root item, and refresh passes null.
	 */
	private void dispatchOperation(BrowserAdapter adapter, int oper, Object data) {
		OperationUtils.createOperation(oper, adapter).init(data, host.getActivity());
	}

	private BrowserAdapter getActiveMode() {
		return host.currentAdapter();
	}

	public void buildMenu(Menu menu) {
		// Modes compare by exact class, so subclasses of these adapters don't match here.
		Class<? extends BrowserAdapter> mode = host.currentAdapter().getClass();

		if (mode.equals(CloudListAdapter.class))
			return;

		// The internal memory item needs a folder set in preferences, while the sdcard item
		// appears whenever switching is allowed.
		if (FileBrowserSettings.allowStorageSwitch && mode.equals(LocalBrowserAdapter.class)) {
			if (AppPreferences.getInstance().getInternalMemoryFolder() != null)
				addMenuItem(menu, R.id.fbrowse_open_internal_memory, ResourceUtils
						.getString(R.string.fbrowse_open_internal_memory), -1, 0);
			addMenuItem(menu, R.id.fbrowse_open_sdcard, ResourceUtils.getString(R.string.fbrowse_open_sdcard), -1, 0);
		}
		addActionItems(menu, BrowserAdapter.getState().okButtonText);
		addSelectionItems(menu);
		addOperationItems(menu);

		if (mode.equals(CloudBrowserAdapter.class)) {
			addMenuItem(menu, R.id.fbrowse_logging, ResourceUtils.getString(R.string.fbrowse_button_logout),
					R.drawable.fbrowse_logging, 0);
		}
	}

	private void addOperationItems(Menu menu) {
		addMenuItem(menu, R.id.fbrowse_oper_create_folder, ResourceUtils
				.getString(R.string.fbrowse_oper_create_folder), -1, 0);
		addMenuItem(menu, R.id.fbrowse_oper_refresh, ResourceUtils.getString(R.string.fbrowse_oper_refresh), -1, 0);
	}

	private void addActionItems(Menu menu, String t) {
		// A null button text from the shared browse state falls back to the default done string.
		if (t == null)
			t = ResourceUtils.getString(R.string.fbrowse_action_done);
		addMenuItem(menu, R.id.fbrowse_action_done, t, -1, 2);
		addMenuItem(menu, R.id.fbrowse_action_discard, ResourceUtils.getString(android.R.string.cancel), -1, 2);
	}

	private void addSelectionItems(Menu menu) {
		addMenuItem(menu, R.id.fbrowse_select_all,
				ResourceUtils.getString(R.string.fbrowse_show_file_select_all_in_folder),
				R.drawable.fbrowse_select_all_folder, 0);
		addMenuItem(menu, R.id.fbrowse_select_clear_in_folder, ResourceUtils
				.getString(R.string.fbrowse_show_file_select_clear_all_in_folder),
				R.drawable.fbrowse_clear_in_folder, 0);
		addMenuItem(menu, R.id.fbrowse_select_clear_all,
				ResourceUtils.getString(R.string.fbrowse_show_file_select_clear_all),
				R.drawable.fbrowse_clear_all, 0);
	}

}

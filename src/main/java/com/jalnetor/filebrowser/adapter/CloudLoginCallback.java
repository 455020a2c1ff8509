/*
 * Receives the result of a cloud login started by `CloudBrowserAdapter.setSignedIn(true)`. On
 * success it stores the new account, turns the browser actions back on and opens the adapter's
 * current folder, which loads the root when none is shown yet. On failure it disables the actions
 * and shows the error.
 */
package com.jalnetor.filebrowser.adapter;

import android.content.Context;

import com.jalnetor.clouds.data.CloudAccount;
import com.jalnetor.filebrowser.cloud.CloudHelper;
import com.jalnetor.filebrowser.login.callback.LoginCallback;

class CloudLoginCallback implements LoginCallback {
	final CloudBrowserAdapter adapter;

	CloudLoginCallback(CloudBrowserAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onResult(Object result) {
		if (result instanceof CloudAccount) {
			CloudAccount account = (CloudAccount) result;
			adapter.cloudManager.getAccountManager().addAccount(account);
			CloudBrowserAdapter.views.setActionsEnabled(true);
			adapter.openFolder(adapter.currentFolder);
		} else {
			// A successful login must deliver a `CloudAccount`; any other result, including null,
			// is thrown as an error.
			throw new RuntimeException(result == null ? null : result.toString());
		}
	}

	@Override
	public void onError(Exception ex, Context context) {
		CloudBrowserAdapter.views.setActionsEnabled(false);
		CloudHelper.showCloudError(ex, context);
	}
}

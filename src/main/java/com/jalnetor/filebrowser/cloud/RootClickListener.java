/*
 * Handles clicks on the root views: it returns to the cloud list only when openCloudOnStart is -2.
 */
package com.jalnetor.filebrowser.cloud;

import android.view.View;

import com.jalnetor.filebrowser.adapter.BrowserAdapter;

class RootClickListener implements View.OnClickListener {

	final FileBrowserController owner;

	RootClickListener(FileBrowserController aController) {
		owner = aController;
	}

	@Override
	public void onClick(View v) {
		if (BrowserAdapter.getState().openCloudOnStart == -2)
			owner.selectCloud(FileBrowserController.NO_CLOUD_ID);
	}
}

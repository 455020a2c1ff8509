/*
 * Takes the directory URI from the file picker and resolves it to a storage path. The path goes to
 * the fragment's nameCallback, a PathCallback that stores and shows it.
 */
package com.jalnetor.syncforflickr.dialogs;

import android.net.Uri;

import com.jalnetor.commons.batch.BatchBlock;
import com.jalnetor.yura.commons.helpers.UriUtils;

class UriCallback implements BatchBlock<Uri> {
	final PhotoEditFragment fragment;

	UriCallback(PhotoEditFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void process(Uri uri) {
		UriUtils.resolveStoragePath(uri, fragment.getYActivity(), fragment.nameCallback);
	}
}

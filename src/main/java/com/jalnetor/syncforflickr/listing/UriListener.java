/*
 * Forwards a Uri from the file picker to the fragment for path resolution. A null Uri is ignored.
 */
package com.jalnetor.syncforflickr.listing;

import android.net.Uri;

import com.jalnetor.commons.batch.BatchBlock;

class UriListener implements BatchBlock<Uri> {

	final SyncListFragment fragment;

	UriListener(SyncListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void process(Uri uri) {
		if (uri != null) {
			fragment.handleUri(uri);
		}
	}

}

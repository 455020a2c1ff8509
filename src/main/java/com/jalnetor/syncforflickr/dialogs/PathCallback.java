/*
 * Receives a resolved storage path, stores it on the PhotoEditFragment and shows it. A null path
 * is ignored, so the earlier path stays.
 */
package com.jalnetor.syncforflickr.dialogs;

import com.jalnetor.commons.batch.BatchBlock;

class PathCallback implements BatchBlock<String> {
	final PhotoEditFragment fragment;

	PathCallback(PhotoEditFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void process(String s) {
		if (s != null) {
			fragment.path = s;
			fragment.showPath(fragment.path);
		}
	}
}

/*
 * Reports the viewer page as checked while its task is active; handed to VideoPlayerPresenter as
 * its visibility.
 */
package com.jalnetor.syncforflickr.filesviewer.fragment;

import com.jalnetor.syncforflickr.filesviewer.model.Checkable2;

class FragmentVisibility implements Checkable2 {
	final FilesViewerFragment fragment;

	FragmentVisibility(FilesViewerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean isChecked() {
		return fragment.task.active;
	}
}

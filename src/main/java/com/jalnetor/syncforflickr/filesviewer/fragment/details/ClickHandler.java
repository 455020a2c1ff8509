/*
 * Routes clicks on the photo info screen. The EXIF control opens a list of EXIF entries, and any
 * other view is handed back to the fragment as a tagged detail line.
 */
package com.jalnetor.syncforflickr.filesviewer.fragment.details;

import android.view.View;
import android.widget.TextView;

import com.jalnetor.syncforflickr.filesviewer.fragment.PhotoListFragment;
import com.jalnetor.syncforflickr.filesviewer.model.metadata.PhotoMetadata;
import com.jalnetor.yura.commons.helpers.CoreUtils;

class ClickHandler implements View.OnClickListener {

	final PhotoInfoFragment fragment;

	ClickHandler(PhotoInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		if (view == fragment.viewHolder.exifView) {
			// EXIF data sits in info.extraInfo once info has loaded, and in the fragment's
			// metadata field before that.
			PhotoMetadata metadata = fragment.info == null ? fragment.metadata : fragment.info.extraInfo;
			new PhotoListFragment(metadata.exifEntries).showIn(fragment);
		} else {
			// The tag is the drawable id that setSafetyIcon stored on the view.
			int tag = (Integer) CoreUtils.cast(view.getTag());
			fragment.registerView((TextView) view, tag);
		}
	}
}

/*
 * Handles taps from the tags view. A tap on the view itself opens the tag list for this photo, and
 * an action on a single tag opens TagViewActivity for that tag.
 */
package com.jalnetor.syncforflickr.filesviewer.fragment.details;

import android.view.View;

import com.jalnetor.syncforflickr.tags.activity.TagViewActivity;
import com.jalnetor.syncforflickr.tags.model.TagCallback;

class TagHandler implements TagCallback {

	final PhotoInfoFragment fragment;

	TagHandler(PhotoInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onViewClick(View view) {
		// Opens the list with the fragment's current working copy of the tags.
		fragment.openTags();
	}

	@Override
	public void onItemAction(String item, View view) {
		TagViewActivity.launch(fragment.getYActivity(), item);
	}
}

/*
 * Builds the fragment shown by TagViewActivity. Each createFragment call makes a new
 * TagPhotosFragment and merges the activity's intent extras with the fragment's own arguments, so
 * the "TEXT" extra set by TagViewActivity.launch reaches the fragment.
 */
package com.jalnetor.syncforflickr.tags.activity;

import android.support.v4.app.Fragment;

import com.jalnetor.syncforflickr.tags.fragments.TagPhotosFragment;
import com.jalnetor.yura.commons.helpers.BundleUtils;
import com.jalnetor.yura.commons.helpers.interfaces.FragmentProvider;

class TagFragmentFactory implements FragmentProvider {

	final TagViewActivity activity;


	TagFragmentFactory(TagViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public Fragment createFragment() {
		TagPhotosFragment fragment = new TagPhotosFragment();
		fragment.setArguments(BundleUtils.mergeBundles(activity.getIntent().getExtras(), fragment.getArguments()));
		return fragment;
	}
}

/*
 * Opens a screen for one gallery and fills it with a detail fragment. The static start method
 * builds the launch through SyncUtils with the gallery id and puts the title, description and
 * owner as extras. onCreateActivity then reads those extras back to set the title and create the
 * fragment.
 */
package com.jalnetor.syncforflickr.galleries;

import android.app.Activity;
import android.os.Bundle;

import com.jalnetor.syncforflickr.commons.activity.AbsSyncActivity;
import com.jalnetor.syncforflickr.galleries.fragments.GalleryDetailFragment;
import com.jalnetor.syncforflickr.galleries.model.Gallery2;
import com.jalnetor.syncforflickr.queue.SyncUtils;
import com.jalnetor.yura.commons.helpers.FragmentUtils;
import com.jalnetor.yura.components.extras.ExtrasReader;

public class GalleryViewActivity extends AbsSyncActivity {

	/**
	 * Callers only need a Gallery2; the extras written here are the ones onCreateActivity reads
	 * back. A null title or description is passed through as is.
	 */
	public static void start(final Activity activity, Gallery2 gallery) {
		SyncUtils.builderFromActivity(activity, GalleryViewActivity.class, gallery.getId())
				.put("NAME", gallery.title)
				.put("DESCRIPTION", gallery.description)
				.put("OWNER", gallery.owner)
				.start();
	}

	@Override
	protected void onCreateActivity(Bundle savedInstanceState) {
		// Must run first so the base activity is set up before the content view is replaced below.
		super.onCreateActivity(savedInstanceState);

		ExtrasReader e = new ExtrasReader(this);

		setTitle(e.getStringOrNull("NAME"));

		// Merging the extras right after this gives the fragment NAME, DESCRIPTION and OWNER as
		// well as the FID value passed here.
		GalleryDetailFragment f = new GalleryDetailFragment(e.getStringOrNull("FID"));
		FragmentUtils.mergeArguments(f, getIntent().getExtras());

		setContentView(FragmentUtils.addFragmentToDefaultContainer(this, f));
	}
}

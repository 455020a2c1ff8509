/*
 * Shows a photoset's photos in a full-screen PhotostreamFragment. start packs the set id and
 * source type into intent extras, and onPrepare reads them back, closes the activity when the id
 * is missing, and hosts the fragment in a container built in code.
 */
package com.jalnetor.syncforflickr.users;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;

import com.jalnetor.syncforflickr.R;
import com.jalnetor.syncforflickr.commons.activity.AbsSyncActivity;
import com.jalnetor.syncforflickr.entity.types.SourceType;
import com.jalnetor.syncforflickr.photostream.fragments.PhotostreamFragment;
import com.jalnetor.yura.activity.YActivity;
import com.jalnetor.yura.components.extras.ActivityIntentBuilder;
import com.jalnetor.yura.components.extras.ExtrasReader;

public class FilesetGalleryActivity extends AbsSyncActivity {

	/**
	 * The extra keys FID and GALLERY_TYPE must match the ones read in onPrepare.
	 */
	public static void start(YActivity activity, String photoSetId, SourceType type) {
		new ActivityIntentBuilder(activity, FilesetGalleryActivity.class) //
		.putString("FID", photoSetId).putEnum("GALLERY_TYPE", type)//
		.start();
	}

	@Override
	protected void onPrepare(Bundle savedInstanceState) {
		super.onPrepare(savedInstanceState);
		ExtrasReader reader = new ExtrasReader(this);
		String photoSetId = reader.getStringOr("FID", null);
		// Without an id there is nothing to show, so the activity finishes before any content is
		// set.
		if (photoSetId == null) {
			finish();
			return;
		}

		SourceType sourceType = (SourceType) reader.getEnum("GALLERY_TYPE");
		FrameLayout frameLayout = new FrameLayout(this);
		frameLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT));
		// The container id is what lets the fragment transaction find this FrameLayout, which is
		// built in code.
		frameLayout.setId(R.id.container);
		setContentView(frameLayout);

		FragmentManager manager = getSupportFragmentManager();
		FragmentTransaction transaction = manager.beginTransaction();
		PhotostreamFragment fragment = new PhotostreamFragment(sourceType, photoSetId);
		transaction.replace(R.id.container, fragment);
		transaction.commit();
	}
}

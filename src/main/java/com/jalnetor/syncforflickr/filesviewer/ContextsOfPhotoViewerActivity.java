/*
 * Screen showing the photos of one album context. open packs the title, owner and source type into
 * launch extras, and onCreateActivity reads them back, creates the matching fragment and installs
 * it in the default container as the content view.
 */
package com.jalnetor.syncforflickr.filesviewer;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.jalnetor.syncforflickr.commons.activity.AbsSyncActivity;
import com.jalnetor.syncforflickr.entity.types.SourceType;
import com.jalnetor.syncforflickr.filesviewer.fragment.FilesPhotoStream;
import com.jalnetor.syncforflickr.queue.SyncUtils;
import com.jalnetor.yura.commons.error.Casts;
import com.jalnetor.yura.commons.helpers.FragmentHelper;
import com.jalnetor.yura.components.extras.ExtrasReader;

public class ContextsOfPhotoViewerActivity extends AbsSyncActivity {
	/**
	 * fid is handed to the builder apart from the named extras; onCreateActivity looks it up under
	 * the FID key.
	 */
	public static void open(final Activity activity, final String title,
		final String fid, final String owner, final SourceType galleryType) {
		SyncUtils.builderFromActivity(activity, ContextsOfPhotoViewerActivity.class, fid)
			.put("NAME", title).put("OWNER", owner).put("GALLERY_TYPE",
				galleryType).start();
	}

	@Override
	protected void onCreateActivity(final Bundle savedInstanceState) {
		super.onCreateActivity(savedInstanceState);
		final ExtrasReader extras = new ExtrasReader(this);
		final String title = extras.getStringOrNull("NAME");
		setTitle(title);
		final String fid = extras.getStringOrNull("FID");
		final String owner = extras.getStringOrNull("OWNER");
		final SourceType galleryType = (SourceType) extras.getEnum("GALLERY_TYPE");
		final Fragment fragment = createFragment(
			galleryType, fid, owner, title);
		final View view = FragmentHelper.addFragmentToDefaultContainer(this, fragment);
		setContentView(view);
	}

	/**
	 * Albums get a FilesPhotoStream keyed by owner and fid; title is not used when building it.
	 */
	private Fragment createFragment(final SourceType type, final String fid,
		final String owner, final String title) {
		if (type == SourceType.albums)
			return new FilesPhotoStream(type, owner, fid);
		return (Fragment) Casts.cast(type);
	}
}

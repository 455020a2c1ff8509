/*
 * Lets the user pick photos from the photostream and hands their ids back to the caller. launch
 * starts it for request code 780 with the excluded entries' names under "FIDS" and a title
 * resource under "NAME". onInit shows a PhotostreamFragment without its header, given those same
 * extras as arguments. When onPhotosChosen is called, the ids go into the result under
 * "PHOTOS_CHOOSE" and the activity finishes. The caller then passes its onActivityResult values to
 * parseResult.
 */
package com.jalnetor.syncforflickr.photostream;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jalnetor.syncforflickr.commons.activity.AbsSyncActivity;
import com.jalnetor.syncforflickr.gallery.model.GalleryEntry;
import com.jalnetor.syncforflickr.photostream.fragments.PhotostreamFragment;
import com.jalnetor.syncforflickr.photostream.listeners.PhotosChosenListener;
import com.jalnetor.yura.adapters.list2.AdapterUtils;
import com.jalnetor.yura.commons.helpers.CoreUtils;
import com.jalnetor.yura.commons.helpers.FragmentHelper;
import com.jalnetor.yura.components.extras.ActivityIntentBuilder;
import com.jalnetor.yura.components.extras.ExtrasReader;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

public class PhotostreamChooseActivity extends AbsSyncActivity implements PhotosChosenListener {

	public static void launch(Activity activity, List<GalleryEntry> excluded, int titleRes) {
		Set<String> ids = AdapterUtils.nameSet(excluded);
		new ActivityIntentBuilder(activity, PhotostreamChooseActivity.class)
				.putStringList("FIDS", ids)
				.putInt2("NAME", titleRes)
				.setRequestCode(780)
				.start();
	}

	/**
	 * Returns null unless the request code is 780, the result is RESULT_OK and the id list is
	 * non-empty, so an empty selection also yields null rather than an empty set.
	 */
	public static Set<String> parseResult(int requestCode, int resultCode, Intent data) {
		Set<String> selectedIds = null;
		if (requestCode == 780 && resultCode == Activity.RESULT_OK) {
			Bundle extras = data.getExtras();
			if (extras != null) {
				ArrayList<String> mySelectedIds = extras.getStringArrayList("PHOTOS_CHOOSE");
				if (!CoreUtils.isEmpty(mySelectedIds)) {
					selectedIds = CoreUtils.toSet(mySelectedIds);
				}
			}
		}
		return selectedIds;
	}

	@Override
	protected void onInit(Bundle savedInstanceState) {
		super.onInit(savedInstanceState);

		ExtrasReader r = new ExtrasReader(this);
		setTitle(r.getIntOr("NAME", -1));

		PhotostreamFragment fragment = new PhotostreamFragment();
		// Merging the intent extras passes "FIDS" and "NAME" on to the fragment as arguments.
		FragmentHelper.mergeArguments(fragment, getIntent().getExtras());
		fragment.showHeader = false;

		View content = FragmentHelper.addFragmentToDefaultContainer(this, fragment);
		setContentView(content);
	}

	@Override
	public void onPhotosChosen(Collection<String> ids) {
		Intent intent = new Intent();
		Bundle b = new Bundle();
		// Bundle stores string lists only as ArrayList, so the collection is copied into one.
		b.putStringArrayList("PHOTOS_CHOOSE", new ArrayList<String>(ids));
		intent.putExtras(b);
		setResult(Activity.RESULT_OK, intent);
		finish();
	}

}

/*
 * Screen whose only content is a BrandsFragment: launch starts it from another activity, and
 * onCreateScreen wraps the fragment's container in a new FrameLayout that becomes the content
 * view.
 */
package com.jalnetor.syncforflickr.cameras;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.jalnetor.syncforflickr.R;
import com.jalnetor.syncforflickr.cameras.ui.BrandsFragment;
import com.jalnetor.syncforflickr.commons.activity.AbsSyncActivity;
import com.jalnetor.yura.commons.helpers.ActivityUtils;
import com.jalnetor.yura.commons.helpers.FragmentHelper;

public class CamerasBrandsActivity extends AbsSyncActivity {

	public static void launch(Activity activity) {
		ActivityUtils.startActivity(activity, CamerasBrandsActivity.class);
	}

	@Override
	protected void onCreateScreen(Bundle savedInstanceState) {
		super.onCreateScreen(savedInstanceState);

		// The helper returns the container holding a new BrandsFragment, which is nested in a
		// fresh root layout below rather than set directly.
		FrameLayout fragmentView = FragmentHelper.addFragmentOfClass(this, BrandsFragment.class);

		FrameLayout frameLayout = new FrameLayout(this);
		frameLayout.addView(fragmentView);
		setContentView(frameLayout);
	}

	@Override
	public int getTitleId() {
		return R.string.title_camera_brands;
	}
}

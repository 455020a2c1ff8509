/*
 * Screen that shows the photos carrying one tag. launch stores the tag text under the "TEXT" extra
 * and starts the activity. onCreateActivity installs the fragment made by TagFragmentFactory as
 * the content view, and the title is formatted from the same extra.
 */
package com.jalnetor.syncforflickr.tags.activity;

import android.app.Activity;
import android.os.Bundle;

import com.jalnetor.syncforflickr.R;
import com.jalnetor.syncforflickr.commons.activity.AbsSyncActivity;
import com.jalnetor.yura.commons.ResourceHelper;
import com.jalnetor.yura.commons.helpers.FragmentHelper;
import com.jalnetor.yura.commons.helpers.interfaces.FragmentProvider;
import com.jalnetor.yura.components.extras.ActivityIntentBuilder;
import com.jalnetor.yura.components.extras.ExtrasReader;

public class TagViewActivity extends AbsSyncActivity {

	private final FragmentProvider fragmentFactory;

	public TagViewActivity() {
		// The factory only keeps this reference and reads the intent when createFragment runs, so
		// it can be built in the constructor, before any intent is attached.
		fragmentFactory = new TagFragmentFactory(this);
	}

	public static void launch(Activity activity, String token) {
		new ActivityIntentBuilder(activity, TagViewActivity.class) //
				.putString("TEXT", token) //
				.start();
	}

	@Override
	protected void onCreateActivity(Bundle savedInstanceState) {
		super.onCreateActivity(savedInstanceState);
		setContentView(FragmentHelper.addProvidedFragment(this, fragmentFactory));
	}

	@Override
	protected CharSequence getScreenTitle() {
		// getStringOrNull gives null when the activity was started without the "TEXT" extra, and
		// that null is passed into the caption format.
		return ResourceHelper
				.getFormattedString(R.string.screen_tag_caption, new ExtrasReader(this).getStringOrNull("TEXT"));
	}
}

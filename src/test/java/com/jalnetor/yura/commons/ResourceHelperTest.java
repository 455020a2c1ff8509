package com.jalnetor.yura.commons;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.jalnetor.syncforflickr.R;

/** Texts come from the app's resources through the application context the locator holds. */
@RunWith(RobolectricTestRunner.class)
public class ResourceHelperTest {

	@Test
	public void readsAndFormatsStringResources() {
		assertEquals("Sync for Flickr", ResourceHelper.getString(R.string.app_name));
		assertEquals("Trash Photos created (42)", ResourceHelper.getFormattedString(R.string.lblTrashCreated, "Photos", 42));
	}
}

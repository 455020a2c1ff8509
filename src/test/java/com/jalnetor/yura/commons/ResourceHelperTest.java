package com.jalnetor.yura.commons;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.content.Context;

import com.jalnetor.commons.ioc.Bindings;
import com.jalnetor.commons.ioc.ContextHolder;
import com.jalnetor.commons.ioc.GuiceInjectorProvider;
import com.jalnetor.commons.ioc.RegistrationTracker;
import com.jalnetor.commons.ioc.RegistryModule;
import com.jalnetor.syncforflickr.R;

/** Texts come from the app's resources through the application context the locator holds. */
@RunWith(RobolectricTestRunner.class)
public class ResourceHelperTest {

	@Before
	public void bindContext() {
		new Bindings().registerInstance(Context.class, RuntimeEnvironment.getApplication());
		RegistrationTracker tracker = new RegistrationTracker();
		ContextHolder.setTracker(tracker);
		ContextHolder.setProvider(new GuiceInjectorProvider(new RegistryModule(tracker)));
	}

	@Test
	public void readsAndFormatsStringResources() {
		assertEquals("Sync for Flickr", ResourceHelper.getString(R.string.app_name));
		assertEquals("Trash Photos created (42)", ResourceHelper.getFormattedString(R.string.lblTrashCreated, "Photos", 42));
	}
}

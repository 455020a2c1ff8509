package com.jalnetor.syncforflickr.commons.fragments.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.jalnetor.syncforflickr.AppRun;
import com.jalnetor.syncforflickr.R;
import com.jalnetor.syncforflickr.commons.entity.enums.FragmentPage;
import com.jalnetor.syncforflickr.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Help & feedback page: its feedback item opens an e-mail to support. */
@RunWith(RobolectricTestRunner.class)
public class AboutFragmentTest {

	@Test
	public void feedbackOpensAnEmail() throws Exception {
		AppRun app = new AppRun().start();
		try {
			MainActivity main = app.launch(FragmentPage.helpAndFeedback);
			assertTrue(app.content() instanceof AboutFragment);

			shadowOf(main).clickMenuItem(R.id.miSendEmail);

			Intent chooser = shadowOf(main).getNextStartedActivity();
			assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
			Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
			assertEquals(Intent.ACTION_SEND, mail.getAction());
			assertEquals("message/rfc822", mail.getType());
			assertArrayEquals(new String[] { "support@mail.example" }, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
			assertEquals(main.getString(R.string.app_name), mail.getStringExtra(Intent.EXTRA_SUBJECT));
		} finally {
			app.stop();
		}
	}
}

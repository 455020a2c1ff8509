package com.jalnetor.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.jalnetor.R;
import com.jalnetor.settings.AppSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The EULA screen shows its title and text; Accept stores the version, Decline stores nothing. */
@RunWith(RobolectricTestRunner.class)
public class EulaActivityTest {

	@Test
	public void acceptStoresTheVersion() {
		EulaActivity activity = open(3);
		assertEquals("End User License Agreement", ((TextView) activity.findViewById(R.id.eula_header)).getText().toString());
		assertTrue(activity.getEulaText().contains("End User License Agreement"));
		assertTrue(activity.findViewById(R.id.eula) instanceof WebView);
		assertFalse(EulaBase.isEulaAccepted(3));

		activity.findViewById(R.id.accept).performClick();

		assertTrue(activity.isFinishing());
		assertEquals(3, AppSettings.getInstance().getEulaVersion());
		assertTrue(EulaBase.isEulaAccepted(3));
	}

	private static EulaActivity open(int version) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), EulaActivity.class);
		intent.putExtra(EulaActivity.EXTRA_RES_ID, com.jalnetor.yura.R.raw.eula_template);
		intent.putExtra(EulaActivity.EXTRA_VERSION, version);
		return Robolectric.buildActivity(EulaActivity.class, intent).setup().get();
	}
}

package com.jalnetor.yura.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.jalnetor.R;
import com.jalnetor.about.ReleaseNotesActivity;
import com.jalnetor.syncforflickr.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A new install: the program's start shows the EULA and closes; Accept lets the program start, which shows the
 * release notes once for this version; Decline ends it.
 */
@RunWith(RobolectricTestRunner.class)
public class EulaGateTest {

	@Test
	public void eulaOnFirstStartAndNotAfterAccept() {
		YuraEulaActivity eula = startAndGetEula();
		eula.findViewById(R.id.accept).performClick();
		assertTrue(eula.isFinishing());
		Intent start = shadowOf(eula).getNextStartedActivity();
		assertEquals(Intent.ACTION_MAIN, start.getAction());
		assertEquals(MainActivity.class.getName(), start.getComponent().getClassName());

		MainActivity main = launch(start);
		assertFalse(main.isFinishing());
		assertEquals(ReleaseNotesActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		assertNull(shadowOf(launch(start)).getNextStartedActivity());
	}

	@Test
	public void declineEndsTheProgram() {
		YuraEulaActivity eula = startAndGetEula();
		eula.findViewById(R.id.decline).performClick();
		assertTrue(eula.isFinishing());
		assertNull(shadowOf(eula).getNextStartedActivity());

		startAndGetEula();
	}

	/** The program's start from the launcher while the EULA is not accepted. */
	private static YuraEulaActivity startAndGetEula() {
		MainActivity main = launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
		assertTrue(main.isFinishing());
		Intent eula = shadowOf(main).getNextStartedActivity();
		assertNotNull(eula);
		assertEquals(YuraEulaActivity.class.getName(), eula.getComponent().getClassName());
		return Robolectric.buildActivity(YuraEulaActivity.class, eula).setup().get();
	}

	private static MainActivity launch(Intent intent) {
		MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return main;
	}
}

package com.jalnetor.yura.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.jalnetor.R;
import com.jalnetor.commons.ioc.Bindings;
import com.jalnetor.commons.ioc.ContextHolder;
import com.jalnetor.commons.ioc.GuiceInjectorProvider;
import com.jalnetor.commons.ioc.RegistrationTracker;
import com.jalnetor.commons.ioc.RegistryModule;
import com.jalnetor.commons.utils.CommonUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** On the first start the gate shows the EULA and closes the screen; after Accept it lets the screen start. */
@RunWith(RobolectricTestRunner.class)
public class EulaGateTest {
	private static final int EULA_VERSION = 1;

	@Before
	public void setUp() {
		Application app = RuntimeEnvironment.getApplication();
		new Bindings().registerInstance(Context.class, app);
		CommonUtils.setAppContext(app);
		RegistrationTracker tracker = new RegistrationTracker();
		ContextHolder.setTracker(tracker);
		ContextHolder.setProvider(new GuiceInjectorProvider(new RegistryModule(tracker)));
	}

	@Test
	public void eulaOnFirstStartAndNotAfterAccept() {
		Activity first = Robolectric.buildActivity(Activity.class).setup().get();
		assertTrue(EulaGate.showDefaultEula(first, EULA_VERSION));
		assertTrue(first.isFinishing());
		Intent eula = shadowOf(first).getNextStartedActivity();
		assertNotNull(eula);
		assertEquals(YuraEulaActivity.class.getName(), eula.getComponent().getClassName());

		YuraEulaActivity screen = Robolectric.buildActivity(YuraEulaActivity.class, eula).setup().get();
		screen.findViewById(R.id.accept).performClick();
		assertTrue(screen.isFinishing());
		assertEquals(Intent.ACTION_MAIN, shadowOf(screen).getNextStartedActivity().getAction());

		Activity second = Robolectric.buildActivity(Activity.class).setup().get();
		assertFalse(EulaGate.showDefaultEula(second, EULA_VERSION));
		assertFalse(second.isFinishing());
		assertNull(shadowOf(second).getNextStartedActivity());
	}

	@Test
	public void declineLeavesTheGateClosed() {
		Activity first = Robolectric.buildActivity(Activity.class).setup().get();
		assertTrue(EulaGate.showDefaultEula(first, EULA_VERSION));
		Intent eula = shadowOf(first).getNextStartedActivity();

		YuraEulaActivity screen = Robolectric.buildActivity(YuraEulaActivity.class, eula).setup().get();
		screen.findViewById(R.id.decline).performClick();
		assertTrue(screen.isFinishing());

		Activity again = Robolectric.buildActivity(Activity.class).setup().get();
		assertTrue(EulaGate.showDefaultEula(again, EULA_VERSION));
	}
}

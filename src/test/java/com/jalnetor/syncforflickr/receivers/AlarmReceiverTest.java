package com.jalnetor.syncforflickr.receivers;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import com.jalnetor.commons.ioc.Bindings;
import com.jalnetor.commons.ioc.ContextHolder;
import com.jalnetor.commons.ioc.GuiceInjectorProvider;
import com.jalnetor.commons.ioc.RegistrationTracker;
import com.jalnetor.commons.ioc.RegistryModule;
import com.jalnetor.commons.utils.CommonUtils;
import com.jalnetor.syncforflickr.extractors.AppState;
import com.jalnetor.syncforflickr.sync.SyncController;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The scheduled alarm: its intent, delivered to AlarmReceiver, starts a sync round on the sync controller. */
@RunWith(RobolectricTestRunner.class)
public class AlarmReceiverTest {
	private final CountDownLatch started = new CountDownLatch(1);

	@Before
	public void setUp() {
		new Bindings().registerInstance(Context.class, RuntimeEnvironment.getApplication());
		CommonUtils.setAppContext(RuntimeEnvironment.getApplication());
		RegistrationTracker tracker = new RegistrationTracker();
		ContextHolder.setTracker(tracker);
		ContextHolder.setProvider(new GuiceInjectorProvider(new RegistryModule(tracker)));
	}

	@After
	public void tearDown() {
		AppState.syncSettings = null;
	}

	@Test
	public void alarmStartsSyncRound() throws Exception {
		new SyncController() {
			@Override
			public synchronized void start(boolean force) {
				started.countDown();
			}
		};
		Context context = RuntimeEnvironment.getApplication();
		new AlarmReceiver().onReceive(context, new Intent(context, AlarmReceiver.class));
		assertTrue(started.await(5, TimeUnit.SECONDS));
	}
}

package com.jalnetor.syncforflickr.receivers;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import com.jalnetor.syncforflickr.extractors.AppState;
import com.jalnetor.syncforflickr.sync.SyncController;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The scheduled alarm: its intent, delivered to AlarmReceiver, starts a sync round on the sync controller. */
@RunWith(RobolectricTestRunner.class)
public class AlarmReceiverTest {
	private final CountDownLatch started = new CountDownLatch(1);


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

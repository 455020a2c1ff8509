package com.jalnetor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import com.elmelia.activity.ActivityListener;
import com.elmelia.activity.WindowFocusListener;
import com.elmelia.eventing.ActivityEventSubscriber;

/** Screens tell their listeners of focus and destruction through the activity bus. */
@RunWith(RobolectricTestRunner.class)
public class MyActivityTest {

	private final List<String> calls = new ArrayList<String>();

	private class Listener implements ActivityListener, WindowFocusListener {
		@Override
		public void onDestroy() {
			calls.add("destroy");
		}

		@Override
		public void onWindowFocusChanged(boolean hasFocus) {
			calls.add("focus " + hasFocus);
		}
	}

	@Test
	public void activityBusReachesSubscribedListeners() {
		ActivityController<MyActivity> controller = Robolectric.buildActivity(MyActivity.class).create().start().resume().visible();
		ActivityEventSubscriber subscriber = new ActivityEventSubscriber();
		controller.get().getActivityBus().subscribe(subscriber, new Listener());

		controller.windowFocusChanged(true);
		controller.pause().stop().destroy();

		assertEquals("[focus true, destroy]", calls.toString());
		assertTrue(controller.get().isFinalized());
	}
}

/*
 * Static helpers that reach a fragment's host MyActivity and run work on the UI thread only while
 * both the fragment and the activity are still alive.
 */
package com.jalnetor.activity;

import android.support.v4.app.Fragment;
import android.view.View;

import com.jalnetor.commons.Defaults;
import com.jalnetor.commons.utils.CommonUtils;
import com.elmelia.EventBus;

public class FragmentUtils {
	public static MyActivity getMyActivity(Fragment fragment) {
		// Throws ClassCastException if the host activity is not a MyActivity.
		return (MyActivity) CommonUtils.getActivity(fragment);
	}

	public static ActivityEvents getActivityEvents(Fragment fragment) {
		ActivityEvents eventBus;
		if (fragment instanceof BaseActivityFragment) {
			eventBus = ((BaseActivityFragment) fragment).getState();
		} else if (fragment instanceof ActivityBoundFragment) {
			eventBus = ((ActivityBoundFragment) fragment).getState();
		} else {
			// Only the two fragment base types checked above carry activity events; any other
			// fragment is rejected.
			throw new RuntimeException();
		}
		return eventBus;
	}

	public static void runOnUi(Fragment fragment, Runnable action) {
		runOnUiOrElse(fragment, action, Defaults.EMPTY_RUNNABLE);
	}

	/**
	 * onFinalized runs instead of action in three cases: there is no host activity (it then runs
	 * at once on the calling thread), the activity is already finalized at dispatch, or the
	 * fragment's view is gone when the UI thread runs it.
	 */
	public static void runOnUiOrElse(Fragment fragment, Runnable action, Runnable onFinalized) {
		MyActivity activity = getMyActivity(fragment);
		if (activity == null) {
			onFinalized.run();
		} else {
			Runnable r = new FragmentRunnable(fragment, onFinalized, action);
			activity.ui(r, onFinalized);
		}
	}

	public static View findViewById2(Fragment fragment, int viewId) {
		// Needs the fragment's view to exist; a null view throws NullPointerException.
		return fragment.getView().findViewById(viewId);
	}

	public static boolean isDetached(Fragment fragment) {
		MyActivity activity = getMyActivity(fragment);

		return activity == null || activity.isFinalized() || fragment.getView() == null;
	}

	public static EventBus getActivityBus(Fragment fragment) {
		MyActivity a = getMyActivity(fragment);
		return (a == null) ? null : a.getActivityBus();
	}
}

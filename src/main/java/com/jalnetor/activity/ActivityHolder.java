/*
 * Keeps the most recent non-null FragmentActivity passed to it and returns it when a caller has
 * none of its own. A null argument to setActivity is ignored, so a stored activity can be replaced
 * but never cleared. A non-FragmentActivity argument makes the cast throw ClassCastException.
 */
package com.jalnetor.activity;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;

public class ActivityHolder {
	private FragmentActivity activity;
	
	public ActivityHolder() {
	}

	public void setActivity(Activity activity) {
		FragmentActivity fragmentActivity = (FragmentActivity) activity;
		assignActivity(fragmentActivity);
	}
	
	public FragmentActivity getActivity(FragmentActivity activity) {
		return (activity == null) ? this.activity : activity;
	}
	
	private void assignActivity(FragmentActivity activity) {
		if (activity != null) {
			this.activity = activity;
		}
	}
}

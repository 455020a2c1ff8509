package com.jalnetor.activity;

import android.support.v4.app.Fragment;

/** A fragment that keeps the events of its activity. */
public class BaseActivityFragment extends Fragment {
	private final ActivityEvents state = new ActivityEvents();

	public ActivityEvents getState() {
		return state;
	}
}

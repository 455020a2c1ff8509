/*
 * Base dialog fragment that calls clearTitle at construction, before any subclass constructor body
 * runs.
 */
package com.jalnetor.syncforflickr.commons.fragments;

import com.jalnetor.yura.fragments.YDialogFragment;

public abstract class BaseFragment extends YDialogFragment {

	public BaseFragment() {
		clearTitle();
	}
}

/*
 * Returns the same fragment instance on every call, so an existing fragment can go through the
 * FragmentProvider path of FragmentHelper.
 */
package com.jalnetor.yura.commons.helpers;

import android.support.v4.app.Fragment;

import com.jalnetor.yura.commons.helpers.interfaces.FragmentProvider;

class FragmentInstanceProvider implements FragmentProvider {

	private final Fragment fragment;

	FragmentInstanceProvider(Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public Fragment createFragment() {
		return fragment;
	}
}

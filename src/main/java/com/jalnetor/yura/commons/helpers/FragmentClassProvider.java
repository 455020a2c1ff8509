/*
 * Builds a new fragment on each createFragment call by reflectively instantiating the stored class
 * through ReflectionUtils.newInstance with an empty argument array.
 */
package com.jalnetor.yura.commons.helpers;

import android.support.v4.app.Fragment;

import com.jalnetor.yura.commons.helpers.interfaces.FragmentProvider;

class FragmentClassProvider implements FragmentProvider {

	private final Class fragmentClass;

	FragmentClassProvider(Class fragmentClass) {
		this.fragmentClass = fragmentClass;
	}

	@Override
	public Fragment createFragment() {
		return (Fragment) ReflectionUtils.newInstance(fragmentClass, new Object[0]);
	}
}

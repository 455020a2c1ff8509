/*
 * Static helpers for support-library fragment transactions on a FragmentActivity, plus FrameLayout
 * containers for them. The container methods create a new FrameLayout with the target id, commit a
 * transaction into that id and return the layout to the caller. The provider path checks
 * R.id.fragment_container first and asks its FragmentProvider for a fragment only when that
 * container is empty. One method uses the platform android.app fragment manager instead.
 */
package com.jalnetor.yura.commons.helpers;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;

import com.jalnetor.activity.ActivityHelper;
import com.jalnetor.yura.R;
import com.jalnetor.yura.commons.helpers.interfaces.FragmentProvider;
import com.jalnetor.yura.fragments.YFragment;

public class FragmentHelper extends ActivityHelper {

	public static FrameLayout addFragmentOfClass(FragmentActivity activity, Class<? extends Fragment> clazz) {
		return addProvidedFragment(activity, new FragmentClassProvider(clazz));
	}

	/**
	 * If a fragment is already registered in R.id.fragment_container, no transaction is made and
	 * only an empty container with that id is returned; the provider is not called, so
	 * FragmentClassProvider creates nothing.
	 */
	public static FrameLayout addProvidedFragment(FragmentActivity activity, FragmentProvider fragmentProvider) {
		Fragment fragment = findFragmentById2(activity, R.id.fragment_container);
		if (fragment != null) {
			return createDefaultContainer(activity);
		}

		fragment = fragmentProvider.createFragment();
		return addFragmentToDefaultContainer(activity, fragment);
	}

	public static FrameLayout addFragmentToNewContainer(FragmentActivity activity, Fragment fragment) {
		return addProvidedFragment(activity, new FragmentInstanceProvider(fragment));
	}

	public static FrameLayout createContainer(FragmentActivity activity, int id) {
		FrameLayout returnValue = new FrameLayout(activity);
		returnValue.setId(id);
		return returnValue;
	}

	public static FrameLayout createDefaultContainer(FragmentActivity activity) {
		return createContainer(activity, R.id.fragment_container);
	}

	public static FrameLayout addFragmentToDefaultContainer(FragmentActivity activity, Fragment fragment) {
		return addFragmentToContainer(activity, fragment, R.id.fragment_container);
	}

	/**
	 * The transaction targets containerId in the activity's views, but the returned layout is not
	 * attached here; commit only schedules the transaction, so the caller must put the layout into
	 * the activity before it runs.
	 */
	public static FrameLayout addFragmentToContainer(FragmentActivity activity, Fragment fragment, int containerId) {
		FrameLayout returnValue = createContainer(activity, containerId);
		addFragment(activity, containerId, fragment);
		return returnValue;
	}

	/**
	 * getArguments can be null; whatever BundleUtils.mergeBundles returns becomes the fragment's
	 * arguments.
	 */
	public static void mergeArguments(Fragment fragment, Bundle arguments) {
		Bundle thisArguments = fragment.getArguments();
		fragment.setArguments(BundleUtils.mergeBundles(thisArguments, arguments));
	}

	/**
	 * Goes through replaceFragmentWithTag rather than addFragmentWithTag, so a fragment already in
	 * the container is replaced.
	 */
	public static void addFragment(FragmentActivity activity, int containerId, Fragment fragment) {
		replaceFragmentWithTag(activity, containerId, fragment, null);
	}

	/**
	 * A null tag picks the untagged add overload; a non-null tag lets findFragmentByTag2 locate
	 * the fragment later.
	 */
	public static void addFragmentWithTag(FragmentActivity activity, int containerId, Fragment fragment, String tag) {
		FragmentTransaction transaction = fragmentManagerOf(activity).beginTransaction();
		if (tag == null) {
			transaction.add(containerId, fragment);
		} else {
			transaction.add(containerId, fragment, tag);
		}
		transaction.commit();
	}

	public static void replaceFragment(FragmentActivity activity, int containerId, Fragment fragment) {
		replaceFragmentWithTag(activity, containerId, fragment, null);
	}

	public static void replaceFragmentWithTag(FragmentActivity activity, int containerId, Fragment fragment, String tag) {
		FragmentTransaction transaction = fragmentManagerOf(activity).beginTransaction();
		if (tag == null) {
			transaction.replace(containerId, fragment);
		} else {
			transaction.replace(containerId, fragment, tag);
		}
		transaction.commit();
	}

	/**
	 * Works with android.app fragments and the activity's platform manager, which the
	 * support-library methods here do not accept.
	 */
	public static void replaceFrameworkFragment(Activity activity, int containerViewId, android.app.Fragment fragment) {
		android.app.FragmentManager fm = activity.getFragmentManager();
		android.app.FragmentTransaction ft = fm.beginTransaction();
		ft.replace(containerViewId, fragment).commit();
	}

	public static void removeFragment(FragmentActivity activity, Fragment fragment) {
		FragmentTransaction t = fragmentManagerOf(activity).beginTransaction();
		t.remove(fragment);
		t.commit();
	}

	public static Fragment findFragmentById2(FragmentActivity activity, int id) {
		return fragmentManagerOf(activity).findFragmentById(id);
	}

	public static Fragment findFragmentByTag2(FragmentActivity activity, String tag) {
		return fragmentManagerOf(activity).findFragmentByTag(tag);
	}

	public static FragmentManager fragmentManagerOf(FragmentActivity activity) {
		return activity.getSupportFragmentManager();
	}

	public static FragmentManager fragmentManagerOf(YFragment fragment) {
		return fragment.getYActivity().getSupportFragmentManager();
	}

}

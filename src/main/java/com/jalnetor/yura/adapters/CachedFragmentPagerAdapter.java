/*
 * State pager adapter that remembers the fragment currently instantiated at each position, so
 * callers can reach a live page by its index. An entry is added when the pager creates or restores
 * a page and dropped when it destroys one. getFragment therefore returns null for a page not
 * currently held.
 */
package com.jalnetor.yura.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.jalnetor.yura.commons.helpers.CoreUtils;

public abstract class CachedFragmentPagerAdapter extends FragmentStatePagerAdapter {
	private final SparseArray<Fragment> fragments = new SparseArray<>();

	public CachedFragmentPagerAdapter (FragmentManager fm) {
		super(fm);
	}

	@Override
	public Object instantiateItem (ViewGroup container, int position) {
		final Fragment fragment = ((Fragment) super.instantiateItem(container, position));
		fragments.put(position, fragment);
		return fragment;
	}

	@Override
	public void destroyItem (ViewGroup container, int position, Object object) {
		fragments.remove(position);
		super.destroyItem(container, position, object);
	}

	public <T extends Fragment> T getFragment (final int position) {
		return CoreUtils.cast(fragments.get(position));
	}
}

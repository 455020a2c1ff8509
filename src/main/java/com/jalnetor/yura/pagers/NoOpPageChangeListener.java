/*
 * Implements every ViewPager page-change callback as an empty method, so a subclass can override
 * only the ones it needs.
 */
package com.jalnetor.yura.pagers;

import android.support.v4.view.ViewPager;

public class NoOpPageChangeListener implements ViewPager.OnPageChangeListener {

	public NoOpPageChangeListener() {
		super();
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageSelected(int position) {
	}
}

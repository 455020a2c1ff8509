/*
 * Copies each received Boolean into the pager's swipeEnabled flag. A null would throw when it is
 * unboxed.
 */
package com.jalnetor.yura.controls;

import com.jalnetor.commons.batch.BatchBlock;

class SwipeEnabledCallback implements BatchBlock<Boolean> {

	final PagingViewPager pager;

	SwipeEnabledCallback(PagingViewPager pager) {
		this.pager = pager;
	}

	@Override
	public void process(Boolean what) {
		pager.swipeEnabled = what;
	}
}

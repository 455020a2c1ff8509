package com.jalnetor.yura.cache.target;

/** Показать индикатор фоновой работы. */
public class VisibleViewTarget extends ViewTarget {

	@Override
	public void post() {
		attached = true;
		super.post();
	}
}

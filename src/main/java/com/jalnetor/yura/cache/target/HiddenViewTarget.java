package com.jalnetor.yura.cache.target;

/** Скрыть индикатор фоновой работы. */
public class HiddenViewTarget extends ViewTarget {

	@Override
	public void post() {
		attached = false;
		super.post();
	}
}

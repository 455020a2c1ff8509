/*
 * A ViewPager whose paging by touch can be switched off. The BatchBlock returned by
 * getEnabledCallback writes the swipeEnabled flag that both touch hooks consult.
 */
package com.jalnetor.yura.controls;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.jalnetor.commons.batch.BatchBlock;

public class PagingViewPager extends ViewPager {

	boolean swipeEnabled = true;

	public PagingViewPager(Context context) {
		super(context);
	}

	public PagingViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// When disabled, the event is consumed without reaching ViewPager, so no paging happens.
		return swipeEnabled ? super.onTouchEvent(event) : true;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// When disabled, the pager never intercepts, so child views keep receiving their touches.
		return swipeEnabled ? super.onInterceptTouchEvent(event) : false;
	}

	/**
	 * Created once per pager, so every caller gets the same callback instance.
	 */
	private final BatchBlock<Boolean> enabledCallback = new SwipeEnabledCallback(this);

	final public BatchBlock<Boolean> getEnabledCallback() {
		return enabledCallback;
	}
}

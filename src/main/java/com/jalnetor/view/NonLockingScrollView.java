/*
 * A ScrollView that still scrolls when a drag starts over a WebView inside it, while the WebView
 * keeps getting the touch. After inflation it gathers its WebViews, and onInterceptTouchEvent
 * tests each event against their hit rectangles. When ScrollView would claim the gesture, it feeds
 * events to its own onTouchEvent yet returns false until ACTION_UP. requestChildFocus reports the
 * first visible focused WebView to the parents.
 */
package com.jalnetor.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;
import android.widget.ScrollView;

import java.util.ArrayList;

public class NonLockingScrollView extends ScrollView {
	/**
	 * True once ScrollView has claimed a gesture that began over a WebView; cleared on ACTION_UP.
	 */
	private boolean touchIntercepted = false;
	private final ArrayList<View> webViews = new ArrayList<View>();
	private boolean focusAllowed = true;
	private final Rect hitRect = new Rect();

	public NonLockingScrollView(Context context) {
		super(context);
	}

	public NonLockingScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NonLockingScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		boolean intercepted;
		// Ends a claimed gesture: the up event is fed to onTouchEvent and, unlike the earlier
		// events, intercepted.
		if (getActionMasked(event) == MotionEvent.ACTION_UP && touchIntercepted) {
			touchIntercepted = false;
			onTouchEvent(event);
			intercepted = true;
		} else if (touchIntercepted || isTouchOnWebView(event, webViews)) {
			touchIntercepted = super.onInterceptTouchEvent(event);
			if (touchIntercepted) {
				onTouchEvent(event); /* propagate all future events from the scrollview to itself */
			}
			// Events still reach the child, so the WebView keeps handling the touch while this
			// view scrolls too.
			intercepted = false;
		} else {
			intercepted = super.onInterceptTouchEvent(event);
		}
		return intercepted;
	}

	private int getActionMasked(MotionEvent event) {
		return event.getAction() & MotionEvent.ACTION_MASK;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		collectWebViews(this);
	}

	private void collectWebViews(final View view) {
		// WebViews are not searched further, even though they are ViewGroups.
		if (view instanceof WebView) {
			webViews.add(view);
		} else if (view instanceof ViewGroup) {
			ViewGroup viewGroup = (ViewGroup) view;
			int childCount = viewGroup.getChildCount();
			for (int i = 0; i < childCount; i++) {
				View childView = viewGroup.getChildAt(i);
				collectWebViews(childView);
			}
		}
	}

	private boolean isTouchOnWebView(final MotionEvent event, final ArrayList<View> webViews) {
		boolean containsTouchPoint = false;
		final int pointerIndex = getPointerIndex(event);
		// Scroll offsets turn touch coordinates into content coordinates to match child hit
		// rectangles, e.g. y 100 with scrollY 300 gives 400.
		final float x = event.getX(pointerIndex) + getScrollX();
		final float y = event.getY(pointerIndex) + getScrollY();
		for (View webView : webViews) {
			if (isViewVisible(webView)) {
				webView.getHitRect(hitRect);
				if (hitRect.contains((int) x, (int) y)) {
					containsTouchPoint = true;
					break;
				}
			}
		}
		return containsTouchPoint;
	}

	private static int getPointerIndex(MotionEvent event) {
		// Pointer index bits of the action; 0 for ACTION_DOWN.
		return (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
	}

	private static boolean isViewVisible(final View view) {
		// A view with an animation set counts as visible even when not VISIBLE.
		return view.getVisibility() == View.VISIBLE || view.getAnimation() != null;
	}

	@Override
	public void requestChildFocus(View child, View focused) {
		if (focusAllowed && focused instanceof WebView && focused.getGlobalVisibleRect(new Rect())) {
			/*
			 * Declare that the WebView has the focus, rather than either the
			 * current item with the focus (child) or ourselves.
			 */
			focusAllowed = false; /* only the first time */
			super.requestChildFocus(child, child); /* ask the ScrollView for focus */
			final ViewParent parent = getParent();
			if (parent != null) {
				/* ask the parents for focus */
				parent.requestChildFocus(this, focused);
			}
		} else {
			super.requestChildFocus(child, focused);
		}
	}
	
	/**
	 * Scans the hierarchy again for WebViews added after inflation.
	 */
	public void refreshWebViews() {
		collectWebViews(this);
	}
}

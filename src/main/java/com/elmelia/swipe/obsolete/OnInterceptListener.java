package com.elmelia.swipe.obsolete;

import android.view.MotionEvent;

/**
 * Перехват касаний контейнером (onInterceptTouchEvent).
 */
public interface OnInterceptListener {
	boolean onIntercept(MotionEvent event);
}

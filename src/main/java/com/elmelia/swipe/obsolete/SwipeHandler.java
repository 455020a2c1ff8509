package com.elmelia.swipe.obsolete;

import android.view.MotionEvent;

/**
 * Обработчик касаний строки; не null - касание обработано (и чем).
 */
public interface SwipeHandler {
	Object onTouch(MotionEvent event);
}

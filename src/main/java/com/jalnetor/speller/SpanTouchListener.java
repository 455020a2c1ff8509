/*
 * Callback for a touch on a SuggestionSpan, given the view and the event.
 */
package com.jalnetor.speller;

import android.view.MotionEvent;
import android.view.View;

public interface SpanTouchListener {
	void onSpanTouch(View view, SuggestionSpan span, MotionEvent event);
}

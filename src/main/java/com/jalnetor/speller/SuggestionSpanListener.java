/*
 * Subscribed on the EventHub by SuggestionPopup; a span touch queues a ShowSpanTouchTask through
 * the activity's ui method.
 */
package com.jalnetor.speller;

import android.view.MotionEvent;
import android.view.View;

class SuggestionSpanListener implements SpanTouchListener {
	final SuggestionPopup popup;

	SuggestionSpanListener(SuggestionPopup popup) {
		this.popup = popup;
	}

	@Override
	public void onSpanTouch(View view, SuggestionSpan span, MotionEvent event) {
		Runnable task = new ShowSpanTouchTask(this, span, event);
		popup.activity.ui(task);
	}
}

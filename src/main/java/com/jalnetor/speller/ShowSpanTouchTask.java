/*
 * Queued by SuggestionSpanListener through the activity's ui method; running it opens the
 * suggestion popup for the stored span, placed using the stored touch event.
 */
package com.jalnetor.speller;

import android.view.MotionEvent;

class ShowSpanTouchTask implements Runnable {
	private final MotionEvent event;
	private final SuggestionSpan span;
	final SuggestionSpanListener parentListener;

	ShowSpanTouchTask(SuggestionSpanListener parentListener, SuggestionSpan span, MotionEvent event) {
		this.parentListener = parentListener;
		this.span = span;
		this.event = event;
	}

	@Override
	public void run() {
		parentListener.popup.onSpanClicked(span, event);
	}
}

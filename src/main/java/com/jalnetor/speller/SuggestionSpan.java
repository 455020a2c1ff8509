package com.jalnetor.speller;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.UnderlineSpan;
import android.view.MotionEvent;
import android.view.View;

import com.jalnetor.commons.events.EventHub;
import com.jalnetor.commons.ioc.ContextHolder;

/**
 * Помечает слово с ошибкой (красным подчёркиванием) и хранит варианты его замены; касание слова
 * рассылается через EventHub слушателям SpanTouchListener (SuggestionPopup показывает варианты).
 */
public class SuggestionSpan extends UnderlineSpan {
	private final Suggestion suggestion;

	public SuggestionSpan(Suggestion suggestion) {
		this.suggestion = suggestion;
	}

	public Suggestion getSuggestion() {
		return suggestion;
	}

	public void handleTouch(View view, MotionEvent event) {
		EventHub bus = ContextHolder.getInstance(EventHub.class);
		bus.get(SpanTouchListener.class).onSpanTouch(view, this, event);
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		super.updateDrawState(ds);
		ds.setColor(Color.RED);
	}
}

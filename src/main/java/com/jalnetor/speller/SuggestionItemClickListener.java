/*
 * Bound to one span and its suggestion when a popup opens; a click uses the list position directly
 * as the index into suggestion.words that applySuggestion writes into the text.
 */
package com.jalnetor.speller;

import android.view.View;
import android.widget.AdapterView;

class SuggestionItemClickListener implements AdapterView.OnItemClickListener {
	final SuggestionPopup popup;
	private final SuggestionSpan span;
	private final Suggestion suggestion;

	SuggestionItemClickListener(SuggestionPopup popup, SuggestionSpan span, Suggestion suggestion) {
		this.popup = popup;
		this.span = span;
		this.suggestion = suggestion;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		popup.applySuggestion(span, suggestion, position);
	}
}

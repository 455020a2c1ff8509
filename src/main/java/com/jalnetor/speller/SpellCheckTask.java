/*
 * Fetches suggestions through the controller for a fixed snapshot of text and locale. It then
 * queues ShowSuggestionsTask or ShowErrorTask through the activity's ui method. Catching Exception
 * means parser RuntimeExceptions also reach showError.
 */
package com.jalnetor.speller;

import java.util.List;

class SpellCheckTask implements Runnable {
	private final String text;
	private final String locale;
	final SpellerController controller;

	SpellCheckTask(SpellerController controller, String text, String locale) {
		this.controller = controller;
		this.text = text;
		this.locale = locale;
	}

	@Override
	public void run() {
		List<Suggestion> suggestions;
		try {
			suggestions = controller.fetchSuggestions(controller.activity, text, locale);
			controller.activity.ui(new ShowSuggestionsTask(this, suggestions));
		} catch (Exception ex) {
			controller.activity.ui(new ShowErrorTask(this, ex));
		}
	}
}

/*
 * Queued by SpellCheckTask after a successful fetch; running it hands the list to the controller,
 * which highlights each range.
 */
package com.jalnetor.speller;

import java.util.List;

class ShowSuggestionsTask implements Runnable {
	private final List suggestionList;
	final SpellCheckTask parentTask;

	ShowSuggestionsTask(SpellCheckTask parentTask, List suggestionList) {
		this.parentTask = parentTask;
		this.suggestionList = suggestionList;
	}

	@Override
	public void run() {
		parentTask.controller.showSuggestions(suggestionList);
	}
}

/*
 * Drives one spell check of an EditText. startSpellCheck clears old SuggestionSpan highlights,
 * snapshots the text, shows the progress bar and starts a SpellCheckTask, which later leads to
 * showSuggestions or showError. Both of those hide the progress bar. checkedText links start and
 * finish: results are applied only while the EditText still holds that exact snapshot, since their
 * offsets refer to it.
 */
package com.jalnetor.speller;

import android.content.Context;
import android.text.Editable;
import android.text.Spanned;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import com.jalnetor.R;
import com.jalnetor.activity.MyActivity;
import com.jalnetor.commons.diagnostic.Track;
import com.jalnetor.commons.ioc.ContextHolder;
import com.jalnetor.commons.threads.ThreadUtils;
import com.jalnetor.commons.utils.Dialogs;
import com.jalnetor.commons.utils.Toasts;
import com.jalnetor.editor.exceptions.ExceptionMessages;
import com.elmelia.ResourceStrings;

import java.util.List;

public class SpellerController {

	static {
		// Loads the native library from the configured path when the class initialises, before any
		// fetchSuggestions call from this controller reaches SpellerNative.
		System.load(SpellerSettings.get().library);
	}

	MyActivity activity;
	private EditText editText;
	private ProgressBar progressBar;
	private String checkedText;

	public SpellerController(MyActivity activity, EditText editText, ProgressBar progressBar) {
		this.activity = activity;
		this.editText = editText;
		this.progressBar = progressBar;
	}

	public void startSpellCheck() {
		// remove current spans and get plain text
		Editable editable = editText.getText();

		// Old spans go first, otherwise stale highlights would stay on text that is being checked
		// again.
		SuggestionSpan[] spans = editable.getSpans(0, editable.length(), SuggestionSpan.class);
		for (SuggestionSpan span : spans) {
			editable.removeSpan(span);
		}

		String text = editable.toString();
		checkedText = text;

		String lang = getCurrentText();

		showProgress();

		Runnable task = new SpellCheckTask(this, text, lang);
		ThreadUtils.start(getClass(), task);
	}

	/**
	 * Protected, so a subclass can override it; anything thrown here reaches showError through
	 * SpellCheckTask.
	 */
	protected List<Suggestion> fetchSuggestions(Context context, String str, String lang) throws Exception {
		return SpellerService.getSuggestions(context, str, lang);
	}

	void showError(Exception e) {
		Track.it(e);

		hideProgress();

		String error = getCantSpellCheckMessage();
		// The message reads as the localized failure text, a space, then the exception's message.
		error = String.format("%s %s", error, ExceptionMessages.messageOf(e));
		showToast(activity, error);
	}

	private String getCantSpellCheckMessage() {
		return getString(R.string.cant_spell_check);
	}

	private String getString(int resId) {
		return ContextHolder.getInstance(ResourceStrings.class).getString(resId);
	}

	private void showToast(MyActivity activity, String text) {
		Dialogs.showMessage(activity, text);
	}

	void showSuggestions(List suggestionList) {
		hideProgress();

		// An empty list shows the success toast and then adds no spans.
		if (suggestionList.size() == 0) {
			Toasts.show(getString(R.string.success));
		}
		Editable text = this.editText.getText();
		if (!text.toString().equals(checkedText)) {
			// text changed since the check started, offsets no longer apply
			return;
		}
		int maxLength = text.length();
		for (Suggestion item : (List<Suggestion>) suggestionList) {
			// highlight the misspelled range of each suggestion
			SuggestionSpan span = new SuggestionSpan(item);
			int from = item.offset;
			int to = from + item.length;
			// Ranges past the end are skipped: with text length 10, offset 8 and length 3 give to
			// = 11, which is dropped.
			if (to > maxLength) {
				continue;
			}
			text.setSpan(span, from, to, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		this.editText.requestFocus();
	}

	private void showProgress() {
		progressBar.setVisibility(View.VISIBLE);
	}

	private void hideProgress() {
		progressBar.setVisibility(View.GONE);
	}

	private String getCurrentText() {
		return SpellerSettings.get().language;
	}
}

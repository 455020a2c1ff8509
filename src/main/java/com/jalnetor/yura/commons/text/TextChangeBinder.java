/*
 * Attaches one watcher per EditText so that each completed edit calls the shared listener with
 * that field and its current text.
 */
package com.jalnetor.yura.commons.text;

import static com.jalnetor.yura.commons.helpers.CoreUtils.isEmptyArray;

import android.widget.EditText;

public class TextChangeBinder {

	public void bindTextChanges(TextChangeListener _onTextChangeListener, EditText... _editTexts) {
		if (isEmptyArray(_editTexts)) {
			return;
		}
		for (EditText editText : _editTexts) {
			editText.addTextChangedListener(new TextChangeWatcher(this, _onTextChangeListener, editText));
		}
	}
}

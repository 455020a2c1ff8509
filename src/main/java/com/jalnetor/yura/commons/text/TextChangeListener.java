/*
 * Callback that receives the edited field and its text after each change.
 */
package com.jalnetor.yura.commons.text;

import android.widget.EditText;

public interface TextChangeListener {
	void onTextEdited(EditText _editText, CharSequence _text);
}

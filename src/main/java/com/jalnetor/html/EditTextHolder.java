package com.jalnetor.html;

import android.widget.EditText;

/**
 * The editor whose text is being turned into HTML.
 */
public class EditTextHolder {

	public EditText editText;
}

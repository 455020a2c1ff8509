/*
 * Holds the extension label and the name field of the file-name dialog.
 */
package com.jalnetor.commons.dialogs;

import android.widget.EditText;
import android.widget.TextView;

class FileNameViews {
	public TextView extensionView;
	public EditText editText;
}

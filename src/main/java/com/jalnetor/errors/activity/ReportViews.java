/*
 * Holds the widgets createViews builds, so onCreate can attach listeners and set text.
 */
package com.jalnetor.errors.activity;

import android.widget.Button;
import android.widget.TextView;

class ReportViews {
	public TextView versionLabel;
	public TextView reportText;
	public Button submitButton;
	public Button copyButton;
	public Button cancelButton;
}

/*
 * Holds the two progress views: a bar for known totals and a spinner otherwise.
 */
package com.jalnetor.commons.dialogs;

import android.widget.ProgressBar;

class ProgressViews {
	public ProgressBar determinateBar;
	public ProgressBar indeterminateBar;
}

/*
 * Plain mutable holder that pairs an AlertDialog with a view; both fields start as null.
 */
package com.jalnetor.yura.commons.dialog.callbacks;

import android.app.AlertDialog;
import android.view.View;

public class DialogHolder {
	public View view;
	public AlertDialog alertDialog;
}

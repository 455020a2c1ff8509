/*
 * Sets a ShowListener built around the given ProgressDialog as that dialog's show listener.
 */
package com.jalnetor.commons.utils;

import android.app.ProgressDialog;

public class ProgressDialogs {

	public static void attachShowListener(ProgressDialog dialog) {
		dialog.setOnShowListener(new ShowListener(dialog));
	}

}

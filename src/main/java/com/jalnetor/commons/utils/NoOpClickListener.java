/*
 * Dialog button listener that ignores the click and does nothing.
 */
package com.jalnetor.commons.utils;

import android.content.DialogInterface;

class NoOpClickListener implements DialogInterface.OnClickListener {

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}

/*
 * Fetches the system clipboard service from a context and casts it to the older text-package
 * ClipboardManager type.
 */
package com.jalnetor.commons.utils;

import android.content.Context;
import android.text.ClipboardManager;

@SuppressWarnings("deprecation")
public class ClipboardHelper {
	public static ClipboardManager getClipboardManager(Context aContext) {
		return (ClipboardManager) aContext.getSystemService(Context.CLIPBOARD_SERVICE);
	}
}

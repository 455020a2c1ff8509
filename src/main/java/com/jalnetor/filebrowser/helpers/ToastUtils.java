package com.jalnetor.filebrowser.helpers;

import android.content.Context;

import com.jalnetor.yura.commons.dialog.Toasts;

/** = {@link Toasts}. */
public class ToastUtils extends Toasts {

	public static void show(Context context, int stringId) {
		showToast(context, stringId);
	}

	public static void show(int stringId) {
		showToast(stringId);
	}
}

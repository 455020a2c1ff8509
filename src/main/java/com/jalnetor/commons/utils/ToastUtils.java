package com.jalnetor.commons.utils;

import android.content.Context;
import android.widget.Toast;

/** Короткие всплывающие сообщения. Toasts, Toaster и ToastFactory — его же имена. */
public class ToastUtils {

	public static Toast createToast(Context context) {
		return Toast.makeText(context, "", Toast.LENGTH_SHORT);
	}

	public static void show(Toast toast, String message) {
		toast.setText(message);
		toast.show();
	}

	public static void show(String message) {
		show(createToast(CommonUtils.getAppContext()), message);
	}
}

package com.jalnetor.commons.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Looper;
import android.view.ContextThemeWrapper;

public class ContextUtils {

	/** Активность под обёртками контекста; если её нет — сам контекст. */
	public static Context unwrap(Context context) {
		Context current = context;
		while (current instanceof ContextWrapper) {
			if (current instanceof Activity)
				return current;
			Context base = ((ContextWrapper) current).getBaseContext();
			if (base == null || base == current)
				break;
			current = base;
		}
		return context;
	}

	public static Context getBaseContext(Context context) {
		return unwrap(context);
	}

	/** Контекст с темой диалога для окон, которые строятся в коде. */
	public static Context wrap(Context context) {
		return new ContextThemeWrapper(context, android.R.style.Theme_DeviceDefault_Light_Dialog);
	}

	/** Готовит поток к показу окна: окну нужен Looper. */
	public static void prepare(Context context) {
		if (Looper.myLooper() == null)
			Looper.prepare();
	}
}

package com.jalnetor.activity;

import android.app.Activity;
import android.view.View;

import com.jalnetor.commons.utils.CommonUtils;

public class BaseActivityUtils {

	/** Готовит активность к уходу на другой экран (выбор файла): прячет клавиатуру. */
	public static void prepareActivity(Activity activity) {
		View focus = activity.getCurrentFocus();
		if (focus != null)
			CommonUtils.getInputMethodManager().hideSoftInputFromWindow(focus.getWindowToken(), 0);
	}
}

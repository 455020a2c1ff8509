/*
 * Reads the app's package name and label through the Context held in ContextHolder, and sets up
 * logging by registering a LogFormatter and a FormattedLog built around it. The package name is
 * fetched once and cached in a static field. The label is looked up again on every call.
 * setupLogging registers the formatter before the log that wraps it, so ContextHolder ends up
 * holding both.
 */
package com.jalnetor.yura.commons.helpers;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.jalnetor.commons.context.ContextHolder;
import com.jalnetor.commons.context.FormattedLog;
import com.jalnetor.commons.context.FormatterHolder;
import com.jalnetor.commons.context.LogFormatter;
import com.jalnetor.yura.commons.ResourceHelper;

public class AppInfo extends com.jalnetor.commons.utils.AppInfo {

	static String packageName;

	public static String getPackageName3() {
		if (packageName == null) {
			Context context = ContextHolder.get(Context.class);
			packageName = context.getPackageName();
		}
		return packageName;
	}

	/**
	 * labelRes is a string resource id, and ResourceHelper resolves it to text.
	 */
	public static String getAppLabel() {
		Context context = ContextHolder.get(Context.class);
		ApplicationInfo info = context.getApplicationInfo();
		int r = info.labelRes;
		return ResourceHelper.getString(r);
	}

	public static void setupLogging() {
		LogFormatter formatter = new LogFormatter();
		ContextHolder.register(formatter);

		FormatterHolder holder2 = new FormatterHolder(formatter);
		FormattedLog log = new FormattedLog(holder2);
		ContextHolder.register(log);
	}
}

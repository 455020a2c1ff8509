/*
 * Looks up installed packages through the application context's PackageManager.
 */
package com.jalnetor.commons.utils;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class PackageUtils {

	public static boolean isInstalled(String packageName) {
		return getPackageInfo(packageName) != null;
	}

	public static PackageInfo getPackageInfo(String packageName) {
		PackageManager packageManager = CommonUtils.getAppContext().getPackageManager();
		PackageInfo info = null;
		try {
			// NameNotFoundException is swallowed, so a missing package gives null and isInstalled
			// reports false.
			info = packageManager.getPackageInfo(packageName, 0);
		} catch (PackageManager.NameNotFoundException e) {
		}
		return info;
	}

	public static String getOwnPackageName() {
		return CommonUtils.getAppContext().getPackageName();
	}

}

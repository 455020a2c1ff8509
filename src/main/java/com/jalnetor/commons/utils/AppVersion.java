package com.jalnetor.commons.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * This is a class that contains the major version attributes of the running
 * application program. Notice that this is in fact a Singleton pattern.
 */
public class AppVersion {
	/**
	 * This is a convenient way for knowing that our software is running under
	 * Android 3.0 or 4.0. You may find yourself using it in a various places of
	 * your code.
	 */
	public static final int HONEYCOMB_API_LEVEL = 11; // 3.0
	public static final int ICS_API_LEVEL = 14; // 4.0

	/**
	 * Created on first getInstance call or replaced by setInstance. Both methods are synchronized
	 * on the class, so they never interleave.
	 */
	private static AppVersion instance = null;

	/**
	 * -1 means the SDK level has not been read yet. getSdkVersion fills it in on the first call.
	 */
	private static int sdkVersion = -1;

	/**
	 * This is the public version name
	 */
	public String versionName;

	/**
	 * This is the public version code
	 */
	public int versionCode;

	private AppVersion() {
		// Nothing
	}

	/**
	 * This is an internal method that takes care of reading this information
	 * from the appropriate places
	 */
	private void loadVersionInfo() {
		PackageInfo pInfo;

		try {
			Context ctx = CommonUtils.getAppContext();
			pInfo = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			// Rethrown unchecked so that callers of getInstance need no checked exception
			// handling.
			throw new RuntimeException(e);
		}

		versionName = pInfo.versionName;
		versionCode = pInfo.versionCode;
	}

	/**
	 * This is a static method for getting a synchronized singleton instance of
	 * the AppVersion class. If the AppVersion instance is null then it will be
	 * constructed and initialized, otherwise it will return the previously
	 * created AppVersion "instance".
	 * 
	 * @return The single instance of the AppVersion class
	 */
	public static synchronized AppVersion getInstance() {
		// Do we need to construct a AppVersion instance?
		if (instance == null) {
			// Yes, we haven't created an instance yet
			instance = new AppVersion();
			instance.loadVersionInfo();
		}

		// Return our AppVersion instance
		return instance;
	}

	/**
	 * Replaces any existing instance without reading the package manager. Later getInstance calls
	 * return these values.
	 */
	public static synchronized void setInstance(String aVersionName, int aVersionCode) {
		instance = new AppVersion();
		instance.versionName = aVersionName;
		instance.versionCode = aVersionCode;
	}

	/**
	 * Not synchronized. Concurrent first calls may both parse the platform value, which gives the
	 * same result. A value stored by setSdkVersion wins unless it is -1.
	 */
	public static int getSdkVersion() {
		if (sdkVersion == -1)
			sdkVersion = Integer.parseInt(Build.VERSION.SDK);

		return sdkVersion;
	}

	public static void setSdkVersion(int aSdkVersion) {
		sdkVersion = aSdkVersion;
	}

	/**
	 * From here on getSdkVersion reports 7, until setSdkVersion is called again.
	 */
	public static void forceEclairSdk() {
		setSdkVersion(7);
	}
}

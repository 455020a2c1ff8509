// Stand-in for the app's ad service (an ad plugin loaded from an APK, with ad networks behind it), which is not
// rebuilt here: screens call it as they would, and no ad is ever shown.
package com.jalnetor.ads;

import android.app.Activity;

public class Ads {

	public static void onStartActivity(Activity activity) {
	}

	public static void onStopActivity(Activity activity) {
	}

	/** Would place an ad in the layout of the given id. */
	public static void append(Activity activity, int layoutId, AdArgs args) {
	}
}

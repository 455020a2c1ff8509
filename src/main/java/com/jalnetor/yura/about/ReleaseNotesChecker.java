/*
 * Starts ReleaseNotesActivity when wasShown reports false, marking it shown right after starting
 * rather than when the screen closes.
 */
package com.jalnetor.yura.about;

import android.app.Activity;

import com.jalnetor.about.ReleaseNotesActivity;
import com.jalnetor.about.ReleaseNotesBase;

public class ReleaseNotesChecker extends ReleaseNotesBase {
	public static boolean showReleaseNotesIfNeeded(Activity activity, int resId) {
		boolean shown = !wasShown();
		if (shown) {
			ReleaseNotesActivity.start(activity, resId);
			markShown();
		}
		return shown;
	}
}

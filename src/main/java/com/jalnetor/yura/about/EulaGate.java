/*
 * Checks whether the given licence version is accepted. If not, it starts YuraEulaActivity and
 * finishes the calling activity, and returns true. markVersionSeen stores a version in the
 * AppSettings singleton and saves it at once.
 */
package com.jalnetor.yura.about;

import android.app.Activity;

import com.jalnetor.about.EulaBase;
import com.jalnetor.settings.AppSettings;
import com.jalnetor.yura.R;

public class EulaGate extends EulaBase {
	public static boolean showEulaIfNeeded(Activity activity, int eulaVersion, int eulaResId) {
		boolean shown = !isEulaAccepted(eulaVersion);
		if (shown) {
			YuraEulaActivity.start(activity, eulaResId, eulaVersion);
			activity.finish();
		}
		return shown;
	}

	public static boolean showDefaultEula(Activity activity, int eulaVersion) {
		return showEulaIfNeeded(activity, eulaVersion, R.raw.eula_template);
	}

	public static void markVersionSeen(int version) {
		AppSettings s = AppSettings.getInstance();
		s.setEulaVersion(version);
		s.save();
	}
}

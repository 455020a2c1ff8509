/*
 * Launches the licence screen with its text resource and version as Intent extras. It passes the
 * base class's licence text through HtmlUtils.fillUserName before it is used.
 */
package com.jalnetor.yura.about;

import android.app.Activity;
import android.content.Intent;

import com.jalnetor.about.EulaActivity;
import com.jalnetor.yura.commons.http.HtmlUtils;

public class YuraEulaActivity extends EulaActivity {
	public static void start(Activity activity, int eulaResId, int eulaVersion) {
		Intent iEula = new Intent(activity, YuraEulaActivity.class);
		iEula.putExtra("EulaResId", eulaResId);
		iEula.putExtra("EulaVersion", eulaVersion);
		activity.startActivity(iEula);
	}

	@Override
	protected String getEulaText() {
		return HtmlUtils.fillUserName(super.getEulaText());
	}
}

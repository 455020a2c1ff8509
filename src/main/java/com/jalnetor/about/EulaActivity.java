package com.jalnetor.about;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.jalnetor.R;
import com.jalnetor.activity.MyActivity;
import com.jalnetor.commons.utils.ResourceUtils;
import com.jalnetor.settings.AppSettings;

/**
 * The licence agreement (EULA) shown before the app may be used. Extras: "EulaResId", the raw HTML resource of
 * the text, and "EulaVersion". Accept stores that version as accepted and starts the app again; Decline only
 * closes the screen, so the app ends.
 */
public class EulaActivity extends MyActivity {
	public static final String EXTRA_RES_ID = "EulaResId";
	public static final String EXTRA_VERSION = "EulaVersion";

	private EulaViewHolder views = new EulaViewHolder();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.eula);
		views.titleView = (TextView) findViewById(R.id.eula_header);
		views.webView = (WebView) findViewById(R.id.eula);
		views.acceptButton = (Button) findViewById(R.id.accept);
		views.declineButton = (Button) findViewById(R.id.decline);

		views.titleView.setText(R.string.eula_title);
		views.webView.loadData(getEulaText(), "text/html", "utf-8");
		views.acceptButton.setOnClickListener(new EulaAcceptListener(this));
		views.declineButton.setOnClickListener(new EulaDeclineListener(this));
	}

	protected String getEulaText() {
		int resId = getIntent().getIntExtra(EXTRA_RES_ID, 0);
		return ResourceUtils.readText(this, resId);
	}

	protected int getEulaVersion() {
		return getIntent().getIntExtra(EXTRA_VERSION, 0);
	}

	void onAcceptClick() {
		AppSettings settings = AppSettings.getInstance();
		settings.setEulaVersion(getEulaVersion());
		settings.save();

		Intent start = getPackageManager().getLaunchIntentForPackage(getPackageName());
		if (start != null) {
			startActivity(start);
		}
		finish();
	}

	void onDeclineClick() {
		finish();
	}
}

/*
 * Shows an error report on a screen built in code and lets the user submit, copy or dismiss it.
 * Static launchers pack the message or stack trace, optional details and protocol/domain into
 * intent extras; onCreate reads them into ReportExtras, turns them into an ErrorReport through
 * ReportFactory, builds the widgets and fills them. The click listeners call back into
 * submitReport, showStatus and finish, and sending runs on a separate thread after the screen
 * closes.
 */
package com.jalnetor.errors.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnetor.commons.diagnostic.Track;
import com.jalnetor.commons.threads.ThreadUtils;
import com.jalnetor.commons.utils.AppVersion;
import com.jalnetor.commons.utils.ClipboardHelper;
import com.jalnetor.commons.utils.CommonUtils;
import com.jalnetor.commons.utils.TextSizes;
import com.jalnetor.commons.utils.Toasts;
import com.jalnetor.errors.ErrorReport;
import com.jalnetor.errors.ReportFactory;
import com.jalnetor.errors.sending.ReportSender;
import com.jalnetor.views.ViewBuilder;

@SuppressWarnings("deprecation")
public class ErrorActivity extends Activity {
	/**
	 * Built once in onCreate from the extras; getReportText and sendReport read it afterwards.
	 */
	private ErrorReport report;
	/**
	 * Replaced by the holder createViews returns; this initial one only keeps the field non-null
	 * before onCreate.
	 */
	private ReportViews views = new ReportViews();
	private ReportExtras extras = new ReportExtras();

	public static void startWithMessage(Context context, String message) {
		Intent intent = new Intent(context, ErrorActivity.class);
		intent.putExtra(IntentExtras.ERROR, message);
		context.startActivity(intent);
	}

	public static void startWithMessageAndDetails(Context context, String message, String details) {
		Intent intent = new Intent(context, ErrorActivity.class);
		intent.putExtra(IntentExtras.ERROR, message);
		intent.putExtra(IntentExtras.DETAILS, details);
		context.startActivity(intent);
	}

	public static void startWithException(Context context, Exception e) {
		startWithExceptionAndDetails(context, e, null);
	}

	/**
	 * Logs the exception, then sends its stack trace as the message; a null details value is read
	 * back by getStringExtra as null.
	 */
	public static void startWithExceptionAndDetails(Context context, Exception e, String details) {
		Track.it(e);
		Intent intent = new Intent(context, ErrorActivity.class);
		intent.putExtra(IntentExtras.ERROR, CommonUtils.stackTraceToString(e));
		intent.putExtra(IntentExtras.DETAILS, details);
		context.startActivity(intent);
	}

	public static void show(Context context, String message) {
		startWithMessage(context, message);
	}

	public static void show(Context context, Exception e) {
		startWithException(context, e);
	}

	public static void showError(Context context, Exception e) {
		startWithException(context, e);
	}

	public static void start(Context context, Exception e) {
		startWithException(context, e);
	}

	public static void show(Context context, Exception e, String details) {
		startWithExceptionAndDetails(context, e, details);
	}

	/**
	 * Adds protocol and domain extras, which ReportFactory receives alongside the details and
	 * message.
	 */
	public static void startWithReport(Context context, Exception e, String protocol, String domain) {
		startWithFullReport(context, e, protocol, domain, null);
	}

	public static void startWithFullReport(Context context, Exception e, String protocol, String domain, String details) {
		Track.it(e);
		Intent intent = new Intent(context, ErrorActivity.class);
		intent.putExtra(IntentExtras.ERROR, CommonUtils.stackTraceToString(e));
		intent.putExtra(IntentExtras.PROTOCOL, protocol);
		intent.putExtra(IntentExtras.DOMAIN, domain);
		intent.putExtra(IntentExtras.DETAILS, details);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The theme is set before super.onCreate so it applies to the views created below.
		setTheme(android.R.style.Theme_Light);
		super.onCreate(savedInstanceState);
		// Order matters: the extras must be read before buildReport uses them, and the report must
		// exist before its display text is set.
		readExtras();
		report = buildReport();
		views = createViews();
		views.reportText.setMovementMethod(ScrollingMovementMethod.getInstance());
		views.submitButton.setOnClickListener(new SubmitClickListener(this));
		views.copyButton.setOnClickListener(new CopyClickListener(this));
		views.cancelButton.setOnClickListener(new CancelClickListener(this));
		views.versionLabel.setText("Version: " + getVersionInfo().versionName);
		views.reportText.setText(ReportFactory.toDisplayText(report));
	}

	/**
	 * Builds a vertical root with a panel holding the version label and scrollable report text,
	 * above a footer with the three buttons in a row and a note. Widths and heights of -1 and -2
	 * are the layout MATCH_PARENT and WRAP_CONTENT values, and orientation 1 is vertical, 0
	 * horizontal. As a side effect it installs the root as the content view.
	 */
	private ReportViews createViews() {
		ReportViews views = new ReportViews();
		ViewBuilder builder = ViewBuilder.wrap(new LinearLayout(this)).orientation(1);
		// Weight 1 gives this panel the space left over after the button footer.
		ViewBuilder panelBuilder = ViewBuilder.addChild(builder, new LinearLayout(this)).orientation(1).width(-1).height(-2).weight(1.0F);
		ViewBuilder versionLabelBuilder = ViewBuilder.addChild(panelBuilder, new TextView(this));
		versionLabelBuilder.width(-1);
		versionLabelBuilder.height(-2);
		versionLabelBuilder.textColor(-13553359);
		views.versionLabel = (TextView) versionLabelBuilder.view();
		ViewBuilder panel2Builder = ViewBuilder.addChild(panelBuilder, new LinearLayout(this));
		panel2Builder.width(-1);
		panel2Builder.height(-2);
		panel2Builder.padding(TextSizes.dipToPixels(4));
		ViewBuilder reportTextBuilder = ViewBuilder.addChild(panel2Builder, new TextView(this));
		reportTextBuilder.width(-1);
		reportTextBuilder.height(-1);
		reportTextBuilder.padding(TextSizes.dipToPixels(6));
		reportTextBuilder.scrollable(true);
		reportTextBuilder.scrollbars(true);
		reportTextBuilder.textSize(12);
		reportTextBuilder.textColor(-13553359);
		views.reportText = (TextView) reportTextBuilder.view();
		ViewBuilder buttonsBuilder = ViewBuilder.addChild(builder, new LinearLayout(this)).orientation(1).width(-1).height(-2).paddingTop(TextSizes.dipToPixels(2))
				.backgroundColor(-3092272);
		ViewBuilder panel3Builder = ViewBuilder.addChild(buttonsBuilder, new LinearLayout(this)).width(-1).height(-2).orientation(0);
		ViewBuilder submitBuilder = ViewBuilder.addChild(panel3Builder, new Button(this)).width(-2).height(-2).text("Submit Report");
		ViewBuilder copyBuilder = ViewBuilder.addChild(panel3Builder, new Button(this)).width(-2).height(-2).text("Copy");
		ViewBuilder cancelBuilder = ViewBuilder.addChild(panel3Builder, new Button(this)).width(-2).height(-2).text("Cancel");
		views.submitButton = (Button) submitBuilder.view();
		views.copyButton = (Button) copyBuilder.view();
		views.cancelButton = (Button) cancelBuilder.view();
		ViewBuilder labelBuilder = ViewBuilder.addChild(buttonsBuilder, new TextView(this));
		labelBuilder.text("No personal details will be sent, thanks for helping us continue to improve this product.");
		labelBuilder.width(-1);
		labelBuilder.height(-2);
		labelBuilder.textSize(12);
		labelBuilder.marginTop(TextSizes.dipToPixels(3));
		labelBuilder.textColor(-13553359);
		setContentView(builder.view());
		return views;
	}

	private static AppVersion getVersionInfo() {
		return AppVersion.getInstance();
	}

	private ErrorReport buildReport() {
		return ReportFactory.create(extras.protocol, extras.domain, extras.details, extras.error);
	}

	private void readExtras() {
		Intent intent = getIntent();
		extras.protocol = intent.getStringExtra(IntentExtras.PROTOCOL);
		extras.domain = intent.getStringExtra(IntentExtras.DOMAIN);
		extras.details = intent.getStringExtra(IntentExtras.DETAILS);
		extras.error = intent.getStringExtra(IntentExtras.ERROR);
	}

	/**
	 * Prefers ReportFactory's submit text; if building it throws, falls back to the text shown on
	 * screen plus a uuid line from the report, so Copy and Submit still have something to use.
	 */
	protected String getReportText() {
		String text;
		try {
			text = ReportFactory.toSubmitText(report);
		} catch (Exception e) {
			Track.it(e);
			text = views.reportText.getText().toString();
			text += "\nuuid: " + report.uuid;
		}
		return text;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * The text is taken on the UI thread while the views still exist, then sent on a separate
	 * thread so sending does not block the UI thread, and the screen closes without waiting for
	 * the result.
	 */
	final void submitReport() {
		String reportText = getReportText();
		ThreadUtils.start(getClass(), new SendReportRunnable(this, reportText));
		finish();
	}

	/**
	 * Runs on the sender thread; any failure is only printed, so the user gets no feedback after
	 * the screen has closed.
	 */
	protected void sendReport(String reportText) {
		try {
			new ReportSender().send(report.recipient, reportText);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Copies the given text to the clipboard and confirms with a short toast; used by the Copy
	 * button.
	 */
	protected void showStatus(String text) {
		ClipboardHelper.getClipboardManager(this).setText(text);
		Toasts.show("done");
	}
}

package com.jalnetor.errors;

import android.os.Build;

import com.jalnetor.commons.utils.AppVersion;
import com.jalnetor.errors.install.InstallId;
import com.jalnetor.yura.AppConstants;

/** Makes the error report of ErrorActivity and its two texts: the one shown and the one sent. */
public class ReportFactory {

	public static ErrorReport create(String protocol, String domain, String details, String error) {
		ErrorReport report = new ErrorReport();
		report.uuid = InstallId.getOrCreateId();
		report.recipient = AppConstants.supportEmail;
		report.version = AppVersion.getInstance().versionName;
		report.protocol = protocol;
		report.domain = domain;
		report.details = details;
		report.error = error;
		return report;
	}

	public static String toDisplayText(ErrorReport report) {
		StringBuilder text = new StringBuilder();
		appendLine(text, "Protocol", report.protocol);
		appendLine(text, "Domain", report.domain);
		if (report.details != null) {
			text.append(report.details).append("\n\n");
		}
		if (report.error != null) {
			text.append(report.error);
		}
		return text.toString();
	}

	public static String toSubmitText(ErrorReport report) {
		StringBuilder text = new StringBuilder();
		appendLine(text, "Version", report.version);
		appendLine(text, "Device", Build.MANUFACTURER + " " + Build.MODEL);
		appendLine(text, "Android", Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")");
		appendLine(text, "uuid", report.uuid);
		text.append("\n");
		text.append(toDisplayText(report));
		return text.toString();
	}

	private static void appendLine(StringBuilder text, String name, String value) {
		if (value != null) {
			text.append(name).append(": ").append(value).append("\n");
		}
	}
}

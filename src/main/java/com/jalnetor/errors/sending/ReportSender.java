package com.jalnetor.errors.sending;

import android.content.Context;
import android.content.Intent;

import com.jalnetor.commons.utils.CommonUtils;

/** Sends an error report as an e-mail: hands it to the mail app the user picks. */
public class ReportSender {

	public void send(String recipient, String text) {
		Context context = CommonUtils.getAppContext();
		Intent mail = new Intent(Intent.ACTION_SEND);
		mail.setType("message/rfc822");
		mail.putExtra(Intent.EXTRA_EMAIL, new String[] { recipient });
		mail.putExtra(Intent.EXTRA_SUBJECT, "Error report: " + context.getApplicationInfo().loadLabel(context.getPackageManager()));
		mail.putExtra(Intent.EXTRA_TEXT, text);
		Intent chooser = Intent.createChooser(mail, "Send report");
		chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(chooser);
	}
}

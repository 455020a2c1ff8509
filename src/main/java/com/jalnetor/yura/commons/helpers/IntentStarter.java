/*
 * Wraps an IntentHandler. Each intent first gets FLAG_ACTIVITY_CLEAR_TOP, then the optional
 * wrapped handler may adjust it, and finally the held Activity starts it.
 */
package com.jalnetor.yura.commons.helpers;

import android.app.Activity;
import android.content.Intent;

import com.jalnetor.yura.commons.helpers.interfaces.IntentHandler;

class IntentStarter implements IntentHandler {

	final private IntentHandler handler;
	final private Activity activity;

	IntentStarter(IntentHandler handler, Activity activity) {
		this.handler = handler;
		this.activity = activity;
	}

	@Override
	public void handle(Intent i) {
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

		if (handler != null)
			handler.handle(i);

		activity.startActivity(i);
	}
}

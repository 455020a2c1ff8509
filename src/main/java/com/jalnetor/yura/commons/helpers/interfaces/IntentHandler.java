/*
 * Callback contract for code that receives and acts on an Android Intent.
 */
package com.jalnetor.yura.commons.helpers.interfaces;

import android.content.Intent;

public interface IntentHandler {

	void handle(Intent intent);
}

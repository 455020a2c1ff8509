/*
 * Receives a login outcome: either the result object, or an Exception together with a Context.
 */
package com.jalnetor.filebrowser.login.callback;

import android.content.Context;

public interface LoginCallback {

	void onResult(Object tag);

	void onError(Exception e, Context context);

}

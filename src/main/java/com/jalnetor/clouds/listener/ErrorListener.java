/*
 * Callback reporting an error together with a Context, or success with an untyped object.
 */
package com.jalnetor.clouds.listener;

import android.content.Context;

public interface ErrorListener {
	void onError(Exception e, Context context);

	void onSuccess(Object context);
}

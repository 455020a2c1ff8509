/*
 * Contract for saving or loading one view's state under a key prefix; each method returns true
 * when it handled the view, so UiBinder knows whether to try another binder.
 */
package com.jalnetor.yura.components.prefbinding.widgets;

import android.view.View;

import com.jalnetor.yura.commons.preferences.AppPreferences;

public interface ViewBinder {
	boolean save(View v, String prefix, AppPreferences prefs);

	boolean load(View v, String prefix, AppPreferences prefs);
}

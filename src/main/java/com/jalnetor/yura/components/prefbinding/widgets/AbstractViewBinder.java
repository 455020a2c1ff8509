/*
 * Base for binders of one widget type: it builds the preference key from the view's id and an
 * optional prefix, and subclasses read and write the value. save and load return false and do
 * nothing when no key can be built, so UiBinder falls back to its type lookup or skips the view.
 */
package com.jalnetor.yura.components.prefbinding.widgets;

import android.view.View;

import com.jalnetor.yura.commons.helpers.TypeUtils;
import com.jalnetor.yura.commons.preferences.AppPreferences;
import com.jalnetor.yura.commons.utils.BundleUtils;

public abstract class AbstractViewBinder<T extends View> implements ViewBinder {
	private final String keyPrefix = "ui_";
	private Class<T> type;

	public AbstractViewBinder(Class<T> type) {
		this.type = type;
	}

	public Class<T> getViewClass() {
		return type;
	}

	@Override
	public boolean save(View v, String prefix, AppPreferences prefs) {
		String id = buildKey(v, prefix);
		if (id == null)
			return false;
		// The unchecked cast matches the view because buildKey returns non-null only when v is an
		// instance of type.
		writeValue((T) v, id, prefs);
		return true;
	}

	@Override
	public boolean load(View v, String prefix, AppPreferences prefs) {
		String id = buildKey(v, prefix);
		if (id == null)
			return false;
		readValue((T) v, id, prefs);
		return true;
	}

	// Key is "ui_[prefix_]<id name>"; null when the view is not of this
	// binder's type or has no id.
	protected String buildKey(View v, String prefix) {
		String id = null;
		if (!TypeUtils.isNotInstanceOf(v, type)) {
			int resId = v.getId();
			// Views without an id (View.NO_ID is -1) get no key and are never saved or loaded. For
			// example, prefix "login" and id name "remember" give "ui_login_remember".
			if (resId >= 1) {
				String prefs = keyPrefix;
				if (prefix != null)
					prefs += prefix + "_";
				id = prefs + BundleUtils.idToName(resId);
			}
		}
		return id;
	}

	protected abstract void writeValue(T v, String id, AppPreferences prefs);

	protected abstract void readValue(T v, String id, AppPreferences prefs);
}

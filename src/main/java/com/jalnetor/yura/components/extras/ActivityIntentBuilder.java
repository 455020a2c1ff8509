/*
 * Builds an Intent from an activity, a fragment or a ContextHolder, collects extras under prefixed
 * keys, and starts the activity. Call the put methods first, then start or startWith once. Extras
 * are copied into the intent only at start, and afterwards every reference is cleared. The
 * no-argument and Bundle constructors leave the intent, activity and fragment null. With those
 * constructors, only getExtras and applyArguments are of use.
 */
package com.jalnetor.yura.components.extras;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.jalnetor.yura.commons.DataExchanger;
import com.jalnetor.yura.commons.entity.ContextHolder;
import com.jalnetor.yura.commons.helpers.TypeUtils;

import java.util.ArrayList;
import java.util.Collection;

public class ActivityIntentBuilder extends BundleKeys {
	private Activity activity;
	private Fragment fragment;
	private int requestCode;
	private Intent intent;
	private Bundle extras;

	public ActivityIntentBuilder() {
		super();
	}

	public ActivityIntentBuilder(Bundle extras) {
		this.extras = extras;
	}

	public ActivityIntentBuilder(Activity activity, Class<?> cls) {
		init(activity, null, cls, null);
	}

	public ActivityIntentBuilder(Fragment fragment, Class<?> cls) {
		init(null, fragment, cls, null);
	}

	public ActivityIntentBuilder(ContextHolder holder, Class<?> cls) {
		init(holder.activity, holder.fragment, cls, null);
	}

	public ActivityIntentBuilder(Activity activity, Intent intent) {
		init(activity, null, null, intent);
	}

	public ActivityIntentBuilder(Fragment fragment, Intent intent) {
		init(null, fragment, null, intent);
	}

	public ActivityIntentBuilder(ContextHolder holder, Intent intent) {
		init(holder.activity, holder.fragment, null, intent);
	}

	/**
	 * When both are given, the activity is used as the intent's context; when an intent is passed,
	 * cls is ignored.
	 */
	private void init(Activity a, Fragment f, Class<?> cls, Intent intent) {
		this.activity = a;
		this.fragment = f;
		if (intent == null) {
			if (this.activity != null) {
				intent = new Intent(this.activity, cls);
			} else {
				// With no activity, the fragment must be non-null, and its context is used.
				intent = new Intent(this.fragment.getContext(), cls);
			}
		}
		this.intent = intent;
	}

	/**
	 * A request code of 1 or more starts the activity for result.
	 */
	public ActivityIntentBuilder setRequestCode(int requestCode) {
		this.requestCode = requestCode;
		return this;
	}

	public ActivityIntentBuilder putBoolean2(String key, boolean value) {
		bundle().putBoolean(withPrefix(key), value);
		return this;
	}

	public ActivityIntentBuilder putString2(String key, String value) {
		bundle().putString(withPrefix(key), value);
		return this;
	}

	public ActivityIntentBuilder putString(String key, String value) {
		return putString2(key, value);
	}

	/** putValue, and booleans too. */
	public ActivityIntentBuilder put(String key, Object value) {
		if (value instanceof Boolean) {
			return putBoolean2(key, (Boolean) value);
		}
		return putValue(key, value);
	}

	public ActivityIntentBuilder putInt2(String key, int value) {
		bundle().putInt(withPrefix(key), value);
		return this;
	}

	public ActivityIntentBuilder putLong2(String key, long value) {
		bundle().putLong(withPrefix(key), value);
		return this;
	}

	public <T extends Enum<?>> ActivityIntentBuilder putEnum(String key, T value) {
		bundle().putSerializable(withPrefix(key), value);
		return this;
	}

	public ActivityIntentBuilder putStringList(String key, Collection<String> value) {
		// A null collection writes nothing under the key.
		if (value != null) {
			bundle().putStringArrayList(withPrefix(key), new ArrayList<String>(value));
		}
		return this;
	}

	@SuppressWarnings("unchecked")
	public ActivityIntentBuilder putValue(String key, Object value) {
		// A null value writes nothing, so a key already in the bundle keeps its earlier value.
		if (value == null) {
			return this;
		}

		if (value instanceof Integer) {
			return putInt2(key, (Integer) value);
		}

		if (value instanceof Long) {
			return putLong2(key, (Long) value);
		}

		if (value instanceof String) {
			return putString2(key, (String) value);
		}

		// Any Collection is stored as a string list; its elements are not checked here.
		if (value instanceof Collection) {
			return putStringList(key, (Collection<String>) value);
		}

		if (value instanceof Enum) {
			return putEnum(key, (Enum<?>) value);
		}

		// Any other type, such as a Double or a Boolean passed straight to putValue, is rejected
		// here.
		throw new IllegalArgumentException("Unsupported type: " + TypeUtils.getTypeName(value));
	}

	public Bundle getExtras() {
		return extras;
	}

	public void start() {
		startWith(null);
	}

	public void start(Object data) {
		startWith(data);
	}

	public void startWith(Object data) {
		// The extras bundle is copied into the intent only at this point, so puts made after start
		// do not reach the intent.
		if (extras != null) {
			intent.putExtras(extras);
		}

		if (data != null) {
			DataExchanger.getInstance().putInIntent(intent, data);
		}

		// A request code of 0, the default, or any negative code starts without a result. The
		// activity is used before the fragment. With neither set, the call throws.
		if (requestCode >= 1) {
			if (activity != null) {
				activity.startActivityForResult(intent, requestCode);
			} else if (fragment != null) {
				fragment.startActivityForResult(intent, requestCode);
			} else {
				throw new NullPointerException();
			}
		} else {
			if (activity != null) {
				activity.startActivity(intent);
			} else if (fragment != null) {
				fragment.startActivity(intent);
			} else {
				throw new NullPointerException();
			}
		}

		// The builder can't be started again after this, because a second call finds a null intent
		// or null targets.
		activity = null;
		fragment = null;
		intent = null;
		extras = null;
	}

	public void applyArguments(Fragment fragment) {
		// If nothing was put, getExtras is null and the fragment is given null arguments.
		fragment.setArguments(getExtras());
	}

	public void applyTo(Fragment fragment) {
		applyArguments(fragment);
	}

	private Bundle bundle() {
		// Creates the bundle on the first put, so getExtras returns null until a value is stored.
		return extras == null ? extras = new Bundle() : extras;
	}
}

/*
 * Reads the prefixed extras that ActivityIntentBuilder writes, taking them from an activity's
 * intent, a fragment's arguments or a Bundle. Every getter checks for missing extras first and
 * then returns false, null or the caller's default.
 */
package com.jalnetor.yura.components.extras;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.jalnetor.yura.commons.error.Casts;
import com.jalnetor.yura.commons.helpers.CoreUtils;

import java.util.List;

public class ExtrasReader extends BundleKeys {
	private Bundle extras;

	/**
	 * Dispatches on the runtime type; a null object throws, and any object that is not an
	 * activity, fragment or bundle goes through Casts.cast.
	 */
	public static ExtrasReader wrap(Object object) {
		if (object == null) {
			throw new NullPointerException();
		}

		if (object instanceof Activity) {
			return new ExtrasReader((Activity) object);
		}

		if (object instanceof Fragment) {
			return new ExtrasReader((Fragment) object);
		}

		if (object instanceof Bundle) {
			return new ExtrasReader((Bundle) object);
		}

		return Casts.cast(object);
	}

	public ExtrasReader(Activity activity) {
		Intent intent = activity.getIntent();
		// Extras stay null when the activity has no intent or the intent carries no extras.
		if (intent != null) {
			extras = intent.getExtras();
		}
	}

	public ExtrasReader(Bundle bundle) {
		// A null bundle is replaced by an empty one, so a fragment without arguments gives empty
		// but non-null extras.
		this.extras = bundle == null ? new Bundle() : bundle;
	}

	public ExtrasReader(Fragment fragment) {
		this(fragment.getArguments());
	}

	public boolean isEmpty2() {
		// True both when there are no extras and when the bundle has no keys.
		return extras == null || extras.keySet().isEmpty();
	}

	public boolean getBoolean(String key) {
		if (extras == null) {
			return false;
		}
		// A missing key reads as false.
		return extras.getBoolean(withPrefix(key));
	}

	public <T extends Enum<?>> T getEnum(String key) {
		if (extras == null) {
			return null;
		}
		return (T) extras.getSerializable(withPrefix(key));
	}

	public boolean getBooleanOr(String key, boolean defaultValue) {
		return extras != null ? extras.getBoolean(withPrefix(key), defaultValue) : defaultValue;
	}

	public String getStringOr(String key, String defaultValue) {
		return extras != null ? extras.getString(withPrefix(key), defaultValue) : defaultValue;
	}

	public String getStringOrNull(String key) {
		return extras != null ? extras.getString(withPrefix(key), null) : null;
	}

	public int getIntOr(String key, int defaultValue) {
		return extras != null ? extras.getInt(withPrefix(key), defaultValue) : defaultValue;
	}

	public long getLongOr(String key, long defaultValue) {
		return extras != null ? extras.getLong(withPrefix(key), defaultValue) : defaultValue;
	}

	public List<String> getStringList(String key) {
		if (extras == null) {
			return null;
		}
		// Returns null when the key is absent; otherwise the result comes from
		// CoreUtils.copyOrNull.
		return CoreUtils.copyOrNull(extras.getStringArrayList(withPrefix(key)));
	}

	public <T> T getValue(String key) {
		if (extras == null) {
			return null;
		}
		// The cast is unchecked, so a wrong T surfaces as a ClassCastException where the caller
		// assigns the result.
		return (T) extras.get(withPrefix(key));
	}
}

/*
 * Converts safety levels to codes 0 to 2 and back, and reads display labels from a string-array
 * resource.
 */
package com.jalnetor.syncforflickr.entity.types;

import static com.jalnetor.yura.commons.ResourceHelper.getStringArray;
import static com.jalnetor.yura.commons.error.Casts.cast;

import com.jalnetor.syncforflickr.R;

public enum SafetyLevel {
	safe, moderate, restricted;

	public static int getCode(SafetyLevel level) {
		return level == safe ? 0 :
				level == moderate ? 1 :
						level == restricted ? 2 :
								(Integer) cast(level);
	}

	public static SafetyLevel fromCode(int aLevel) {
		return aLevel == 0 ? safe :
				aLevel == 1 ? moderate :
						aLevel == 2 ? restricted :
								(SafetyLevel) cast(aLevel);
	}

	private static String[] names;

	public static String getLabel(SafetyLevel field) {
		if (names == null)
			names = getStringArray(R.array.safety_level_names);

		// Indexed by ordinal, so the resource array must list the labels in enum order; it is
		// loaded once and reused.
		return names[field.ordinal()];
	}
}

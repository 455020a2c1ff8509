/*
 * Maps media kinds to codes 1 and 2 and resolves codes or names back to a constant.
 */
package com.jalnetor.syncforflickr.entity.types;

import static com.jalnetor.yura.commons.error.Casts.cast;
import static com.jalnetor.yura.commons.helpers.CoreUtils.containsItem;

public enum MediaType {
	photo(1), video(2),
;

	private final int code;

	private MediaType(int code) {
		this.code = code;
	}

	public int getCode() {
		return code;
	}

	private static MediaType[] valueCache = null;

	/**
	 * Codes start at 1, so fromCode(0) returns null, as does any other unknown code.
	 */
	public static MediaType fromCode(int aCode) {
		if (valueCache == null)
			valueCache = values();

		for (MediaType c : valueCache)
			if (c.getCode() == aCode)
				return c;
		return null;
	}

	public static MediaType fromName(String aName) {
		return aName == null ? null :
				containsItem(aName, "photo") ? photo :
						containsItem(aName, "video") ? video :
								(MediaType) cast(aName);
	}
}

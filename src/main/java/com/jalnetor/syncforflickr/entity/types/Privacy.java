/*
 * Gives each privacy setting a code from 0 to 4 and resolves codes or exact constant names back to
 * a constant.
 */
package com.jalnetor.syncforflickr.entity.types;

import static com.jalnetor.syncforflickr.AppLog.logException;

public enum Privacy {
	public_(0), friendsOnly(1), familyOnly(2), friendsAndFamily(3), private_(4),
;

	private final int code;

	private Privacy(int code) {
		this.code = code;
	}

	public int getCode() {
		return code;
	}

	private static Privacy[] valueCache = null;

	public static Privacy fromCode(int aCode) {
		if (valueCache == null)
			valueCache = values();

		for (Privacy c : valueCache)
			if (c.getCode() == aCode)
				return c;
		return null;
	}

	public static Privacy fromName(String aName) {
		if (aName != null)
			try {
				// valueOf needs the exact constant name, trailing underscore included: "private_"
				// works, while "private" is logged and gives null.
				return Privacy.valueOf(aName);
			} catch (Exception e) {
				logException(e);
			}
		return null;
	}

	public static Privacy defaultValue = private_;
}

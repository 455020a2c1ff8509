/*
 * Gives each status a code from 0 to 3 and resolves codes or exact names back to a constant.
 */
package com.jalnetor.syncforflickr.entity.types;

import static com.jalnetor.syncforflickr.AppLog.logException;

public enum Status {
	ok(0), albumRemoved(1), folderRemoved(2), deadLink(3);

	private final int code;

	private Status(int code) {
		this.code = code;
	}

	public int getCode() {
		return code;
	}

	private static Status[] valueCache = null;

	public static Status fromCode(int aCode) {
		if (valueCache == null)
			valueCache = values();

		for (Status c : valueCache)
			if (c.getCode() == aCode)
				return c;
		return null;
	}

	public static Status fromName(String aName) {
		if (aName != null)
			try {
				// A null name returns null without logging; an unmatched name throws inside
				// valueOf, is logged, and also gives null.
				return Status.valueOf(aName);
			} catch (Exception e) {
				logException(e);
			}
		return null;
	}
}

/*
 * Maps group roles to numeric levels and back, gives display labels for the two staff roles, and
 * picks a role from a name string.
 */
package com.jalnetor.syncforflickr.entity.types;

import static com.jalnetor.yura.commons.error.Casts.cast;
import static com.jalnetor.yura.commons.helpers.CoreUtils.containsItem;

import com.jalnetor.syncforflickr.R;
import com.jalnetor.yura.components.cache.StringCache;

public enum GroupRole {
	member, moderator, admin, all;

	/**
	 * Levels start at 2 and all uses -1; fromLevel reverses this, so fromLevel(getLevel(r))
	 * returns r for every constant.
	 */
	public static int getLevel(GroupRole aRole) {
		switch (aRole) {
		case member:
			return 2;
		case moderator:
			return 3;
		case admin:
			return 4;
		case all:
			return -1;
		default:
			break;
		}
		return (Integer) cast(aRole);
	}

	private static StringCache adminNames;

	public static String getLabel(GroupRole role) {
		// The label cache is built on the first call and reused after that.
		if (adminNames == null)
			adminNames = new StringCache(R.string.admin, R.string.moderator);

		// member and all have no label and give null.
		return role == admin ? adminNames.get(R.string.admin) :
				role == moderator ? adminNames.get(R.string.moderator) :
						null;
	}

	private static final String ADMIN_NAME = "admin";
	private static final String MODERATOR_NAME = "moderator";

	public static GroupRole fromLevel(int aLevel) {
		return aLevel == 2 ? member :
				aLevel == 3 ? moderator :
						aLevel == 4 ? admin :
								aLevel == -1 ? all :
										(GroupRole) cast(aLevel);
	}

	public static GroupRole fromName(String aName) {
		// admin is tested before moderator; a name matching neither yields member.
		return containsItem(aName, ADMIN_NAME) ? admin :
				containsItem(aName, MODERATOR_NAME) ? moderator :
						member;
	}
}

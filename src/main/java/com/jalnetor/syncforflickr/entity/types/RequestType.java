/*
 * Declares eight request kinds plus extraKeys, whose eight entries line up with the constants by
 * declaration index.
 */
package com.jalnetor.syncforflickr.entity.types;

public enum RequestType {
	comments, peopleGetInfo, photoGetInfo, photostream, tag, group, groupMembers, gallery,
;

	public static final String[] extraKeys = new String[] { "author", "id", "nsid", "owner",
			"author", "owner", "nsid", "owner",
	};
}

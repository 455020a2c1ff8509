/*
 * Maps a numeric group privacy code to an enum value, and an enum value to a display label taken
 * from string resources.
 */
package com.jalnetor.syncforflickr.groups.model;

import com.jalnetor.syncforflickr.R;
import com.jalnetor.yura.commons.ResourceHelper;
import com.jalnetor.yura.commons.error.Casts;

public enum Privacy {

	privateg, publicInviteOnly, publicg;

	/**
	 * Codes 1, 2 and 3 give privateg, publicInviteOnly and publicg; any other code, 0 included, is
	 * passed to Casts.castValue and its result is returned.
	 */
	public static Privacy fromCode(int in) {
		return in == 1 ? privateg : in == 2 ? publicInviteOnly : in == 3 ? publicg : Casts.<Privacy>castValue(in);
	}

	/**
	 * A null argument matches none of the three values and goes to Casts.castValue for the
	 * resource id.
	 */
	public static String getLabel(Privacy in) {
		int id = in == publicg ? R.string.privacy_public :
			in == publicInviteOnly ? R.string.join_only :
				in == privateg ? R.string.privacy_private :
					Casts.<Integer>castValue(in);
		return ResourceHelper.getString(id);
	}
}

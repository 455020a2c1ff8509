package com.jalnetor.syncforflickr.extractors;

import com.jalnetor.syncforflickr.users.model.UserItem;
import com.elmelia.Converter;

class UserNameExtractor implements Converter<UserItem, String> {
	@Override
	public String convert(UserItem item) {
		// Uses getDisplayName(); a null UserItem throws NullPointerException.
		return item.getDisplayName();
	}
}

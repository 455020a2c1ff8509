/*
 * Keyed event value that pairs a username with its loaded UserInfo, filed under the userInfo photo
 * section.
 */
package com.jalnetor.syncforflickr.users.request;

import com.jalnetor.syncforflickr.commons.entity.enums.PhotoSection;
import com.jalnetor.syncforflickr.lookups.SimpleKeyedValue;
import com.jalnetor.syncforflickr.users.model.UserInfo;

public class UserInfoRequest extends SimpleKeyedValue<UserInfo> {

	public UserInfoRequest(String username, UserInfo value) {
		super(username, value, PhotoSection.userInfo);
	}
}

package com.jalnetor.syncforflickr.filesviewer.models;

import com.jalnetor.syncforflickr.entity.data.UserInfo;
import com.jalnetor.yura.commons.helpers.CoreUtils;
import com.jalnetor.yura.events.types.BusEvent;

public class UserLookupItem extends BusEvent {

  private final String key;
  private final UserInfo user;

  public UserLookupItem(String id, UserInfo user) {
    this.key = id;
    this.user = user;
  }

  public UserInfo getUserIfMatch(String key2) {
    return CoreUtils.areEqual(key2, key) ? user : null;
  }
}

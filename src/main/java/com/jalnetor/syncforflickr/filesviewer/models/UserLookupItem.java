package com.jalnetor.syncforflickr.filesviewer.models;

import com.jalnetor.syncforflickr.entity.types.SafetyLevel;
import com.jalnetor.yura.commons.helpers.CoreUtils;
import com.jalnetor.yura.events.types.BusEvent;

/**
 * Bus event pairing a key with a SafetyLevel value. getUserIfMatch returns the value only when the
 * caller's key matches the stored one, and null otherwise.
 */
public class UserLookupItem extends BusEvent {

  private final String key;
  private final SafetyLevel user;

  public UserLookupItem(String id, SafetyLevel user) {
    this.key = id;
    this.user = user;
  }

  public SafetyLevel getUserIfMatch(String key2) {
    return CoreUtils.areEqual(key2, key) ? user : null;
  }
}

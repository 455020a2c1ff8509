package com.jalnetor.syncforflickr.filesviewer.models.requests;

import com.jalnetor.syncforflickr.commons.entity.enums.PhotoSection;
import com.jalnetor.syncforflickr.lookups.BaseKeyedValue;

public class ChangeFavoriteRequest extends BaseKeyedValue<Boolean> {

  public ChangeFavoriteRequest(String id, Boolean favorite) {
    super(id, favorite, PhotoSection.changeFavor);
  }

  public String getValue() {
    return key;
  }
}

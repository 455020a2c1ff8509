/*
 * Keyed value pairing a photo id with a favorite flag under the changeFavor section; SetFlagTask
 * registers this class as its request type.
 */
package com.jalnetor.syncforflickr.filesviewer.models.requests;

import com.jalnetor.syncforflickr.commons.entity.enums.PhotoSection;
import com.jalnetor.syncforflickr.lookups.BaseKeyedValue;

public class ChangeFavoriteRequest extends BaseKeyedValue<Boolean> {

  public ChangeFavoriteRequest(String id, Boolean favorite) {
    super(id, favorite, PhotoSection.changeFavor);
  }

  /** Новое состояние "в избранном" фотографии photoId. */
  public boolean resolveFavorite(String photoId) {
    // A null flag, or any lookup result that is not TRUE, reads as false.
    return Boolean.TRUE.equals(lookup(photoId));
  }

  public String getValue() {
    // Returns the inherited key, not the favorite flag.
    return key;
  }
}

/*
 * Keyed value that pairs a photo id with PhotoUrls and tags the pair with the addedComment
 * section. Callers read the value back by photo id through the base class lookup.
 */
package com.jalnetor.syncforflickr.filesviewer.models.requests;

import com.jalnetor.syncforflickr.commons.entity.enums.PhotoSection;
import com.jalnetor.syncforflickr.lookups.BaseKeyedValue;
import com.jalnetor.syncforflickr.filesviewer.model2.PhotoUrls;

public class AddCommentRequest extends BaseKeyedValue<PhotoUrls> {

  public AddCommentRequest(String photoId, PhotoUrls photoUrl) {
    super(photoId, photoUrl, PhotoSection.addedComment);
  }

  /** Адреса нового комментария к фотографии photoId (null, если событие о другой). */
  public PhotoUrls getPhotoUrls(String photoId) {
    return lookup(photoId);
  }
}

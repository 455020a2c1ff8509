/*
 * Keyed value that pairs a photo id with its PhotoInfo under the photoDescription section.
 * getPhotoInfo reads that value back through the base lookup for a given id.
 */
package com.jalnetor.syncforflickr.filesviewer.models.requests;

import com.jalnetor.syncforflickr.commons.entity.enums.PhotoSection;
import com.jalnetor.syncforflickr.lookups.BaseKeyedValue;
import com.jalnetor.syncforflickr.filesviewer.photo.PhotoInfo;

public class PhotoDescriptionRequest extends BaseKeyedValue<PhotoInfo> {

  public PhotoDescriptionRequest(String photoId, PhotoInfo info) {
    super(photoId, info, PhotoSection.photoDescription);
  }

  public PhotoInfo getPhotoInfo(String photoId) {
    return lookup(photoId);
  }
}

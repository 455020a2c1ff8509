/*
 * Keyed value that pairs a photo id with its list of PhotoComment entries under the photoComments
 * section, adding no accessor of its own.
 */
package com.jalnetor.syncforflickr.filesviewer.models.requests;

import com.jalnetor.syncforflickr.commons.entity.enums.PhotoSection;
import com.jalnetor.syncforflickr.lookups.BaseKeyedValue;
import com.jalnetor.syncforflickr.filesviewer.model.PhotoComment;

import java.util.List;

public class PhotoCommentsRequest extends BaseKeyedValue<List<PhotoComment>> {

  public PhotoCommentsRequest(String photoId, List<PhotoComment> items) {
    super(photoId, items, PhotoSection.photoComments);
  }
}

/*
 * Photostream gallery that also stores a refresh key, passed through unchanged from the
 * constructor.
 */
package com.jalnetor.syncforflickr.filesviewer.adapters;

import com.jalnetor.syncforflickr.entity.types.SourceType;
import com.jalnetor.syncforflickr.gallery.model.GalleryAdapter;
import com.jalnetor.syncforflickr.photostream.ui.PhotostreamGallery;

public class FileStreamItem extends PhotostreamGallery {

  private String refreshKey;

  public FileStreamItem(GalleryAdapter galleryAdapter, SourceType loadSource, String photostreamKey, String refreshKey) {
    super(galleryAdapter, loadSource, photostreamKey);
    this.refreshKey = refreshKey;
  }

  /**
   * Returns the stored refresh key in place of the parent's value, null if none was given.
   */
  @Override
  public String getRefreshHelper() {
    return refreshKey;
  }
}

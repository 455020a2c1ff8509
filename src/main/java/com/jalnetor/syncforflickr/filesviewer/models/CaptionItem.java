/*
 * Bus event carrying a caption for the photo at a given index. The text field holds the photo id
 * passed in, and hasCaption is false when the caption is null.
 */
package com.jalnetor.syncforflickr.filesviewer.models;

import com.jalnetor.yura.events.types.BusEvent;

public class CaptionItem extends BusEvent {

  public final int index;
  public final String text;
  public final CharSequence caption;

  public CaptionItem(String photoId, int index2, CharSequence photoCaption) {
    this.text = photoId;
    this.caption = photoCaption;
    this.index = index2;
  }

  public boolean hasCaption() {
    return caption != null;
  }
}

/*
 * Bus event announcing the selected page position, which PhotoPagerAdapter stores to flag that
 * page.
 */
package com.jalnetor.syncforflickr.filesviewer.models;

import com.jalnetor.yura.events.types.BusEvent;

public class SelectedPositionEvent extends BusEvent {

  public final int position;

  public SelectedPositionEvent(int position2) {
    this.position = position2;
  }
}

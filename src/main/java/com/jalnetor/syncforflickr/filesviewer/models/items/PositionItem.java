/*
 * Bus event carrying one integer position, fixed at construction.
 */
package com.jalnetor.syncforflickr.filesviewer.models.items;

import com.jalnetor.yura.events.types.BusEvent;

public class PositionItem extends BusEvent {

  public final int position;

  public PositionItem(int position2) {
    position = position2;
  }
}

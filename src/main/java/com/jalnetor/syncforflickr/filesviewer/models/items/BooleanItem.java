/*
 * Bus event carrying a single boolean, passed straight to FlagEvent.
 */
package com.jalnetor.syncforflickr.filesviewer.models.items;

import com.jalnetor.yura.events.types.FlagEvent;

public class BooleanItem extends FlagEvent {

  public BooleanItem(boolean me) {
    super(me);
  }
}

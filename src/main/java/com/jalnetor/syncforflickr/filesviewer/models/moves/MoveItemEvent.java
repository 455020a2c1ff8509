/*
 * Bus event asking for a move in a given direction, with a flag that says whether the move should
 * be animated.
 */
package com.jalnetor.syncforflickr.filesviewer.models.moves;

import com.jalnetor.yura.events.types.BusEvent;

public class MoveItemEvent extends BusEvent {

  public final MoveDirection direction;
  public final boolean animated;

  public MoveItemEvent(MoveDirection direction2, boolean animated2) {
    this.direction = direction2;
    this.animated = animated2;
  }
}

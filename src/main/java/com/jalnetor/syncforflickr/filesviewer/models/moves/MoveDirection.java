/*
 * The two directions a move event can take, down or up.
 */
package com.jalnetor.syncforflickr.filesviewer.models.moves;

public enum MoveDirection {
  moveDown, moveUp;
}

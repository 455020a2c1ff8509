package com.jalnetor.yura.reorder;

/**
 * То же, что ReorderListener.
 */
public interface OnItemMovedListener extends ReorderListener {
}

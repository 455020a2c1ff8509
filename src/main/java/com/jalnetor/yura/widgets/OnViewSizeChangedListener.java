package com.jalnetor.yura.widgets;

import com.jalnetor.yura.views.SizeChangeListener;

/**
 * То же, что com.jalnetor.yura.listeners.SizeChangeListener.
 */
public interface OnViewSizeChangedListener extends SizeChangeListener {
}

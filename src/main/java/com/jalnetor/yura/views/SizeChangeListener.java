package com.jalnetor.yura.views;

/**
 * То же, что com.jalnetor.yura.listeners.SizeChangeListener.
 */
public interface SizeChangeListener extends com.jalnetor.yura.listeners.SizeChangeListener {
}

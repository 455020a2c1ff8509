package com.jalnetor.yura.listeners;

import android.view.View;

/**
 * Размер вида изменился (View.onSizeChanged).
 */
public interface SizeChangeListener {
	void onSizeChanged(View view, int width, int height, int oldWidth, int oldHeight);
}

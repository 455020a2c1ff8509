/*
 * Callback given a view group together with its new width and height.
 */
package com.jalnetor.yura.adapters.loadcallbacks;

import android.view.ViewGroup;

public interface SizeChangedListener {

	void onSizeChanged(ViewGroup item, int w, int h);
}

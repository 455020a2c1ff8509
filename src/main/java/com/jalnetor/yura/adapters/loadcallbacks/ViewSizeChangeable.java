/*
 * Implemented by types that take a SizeChangeListener to report view size changes.
 */
package com.jalnetor.yura.adapters.loadcallbacks;

import com.jalnetor.yura.views.SizeChangeListener;

public interface ViewSizeChangeable {

	void setOnViewSizeChangedListener(SizeChangeListener listener);
}

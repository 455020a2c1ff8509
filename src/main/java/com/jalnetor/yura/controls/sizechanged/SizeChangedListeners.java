/*
 * Set of size-change listeners built on ItemSet. The views in this package call it from
 * onSizeChanged to send one event to every registered listener.
 */
package com.jalnetor.yura.controls.sizechanged;

import android.view.View;

import com.jalnetor.yura.components.cache.ItemSet;
import com.jalnetor.yura.listeners.SizeChangeListener;

import java.util.Set;

public class SizeChangedListeners extends ItemSet<SizeChangeListener> {

	protected void dispatchSizeChanged(View view, int width, int height, int oldWidth, int oldHeight) {
		Set<SizeChangeListener> items = getItems();

		// A null item set is treated as having no listeners.
		if (items == null)
			return;

		for (SizeChangeListener item : items)
			item.onSizeChanged(view, width, height, oldWidth, oldHeight);
	}
}

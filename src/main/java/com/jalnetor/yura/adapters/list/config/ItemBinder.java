/*
 * Callback the adapter runs when a row is clicked, with its view, position and item.
 */
package com.jalnetor.yura.adapters.list.config;

import android.view.View;

public interface ItemBinder<T> {
	void onItemBound(View view, int position, T item);
}

/*
 * Receives item actions, keyed by item class and view, and plain view clicks.
 */
package com.jalnetor.syncforflickr.tags.model;

import android.view.View;

public interface TagCallback {

	void onItemAction(String itemClass, View view);

	void onViewClick(View view);

}

/*
 * Adapter hooks: find an item's position, build a view for it, bind it at a position, and reset
 * from a list.
 */
package com.jalnetor.yura.adapters.loadcallbacks;

import android.view.View;

public interface ListAdapterCallbacks<Tlist> {

	int getPosition(Tlist item);

	View getView(Tlist item, int position);

	void reset(Tlist list);

	void bindItem(Tlist item, int position);
}

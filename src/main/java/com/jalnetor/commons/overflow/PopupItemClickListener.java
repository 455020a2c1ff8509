/*
 * Bridges ListView row clicks to an ItemClickListener, passing the row position and row view. The
 * callback runs before the popup call that follows it.
 */
package com.jalnetor.commons.overflow;

import android.view.View;
import android.widget.AdapterView;
import com.jalnetor.commons.popup.MyPopupWindow;

class PopupItemClickListener implements AdapterView.OnItemClickListener {
	private final ItemClickListener callback;
	private final MyPopupWindow popup;

	PopupItemClickListener(ItemClickListener callback, MyPopupWindow popup) {
		this.callback = callback;
		this.popup = popup;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View button, int position, long id) {
		callback.onItemClick(position, button);
		popup.r();
	}
}

/*
 * Notified of a clicked popup row; PopupItemClickListener passes the row position as itemId.
 */
package com.jalnetor.commons.overflow;

import android.view.View;

public interface ItemClickListener {
	public void onItemClick(int itemId, View button);
}

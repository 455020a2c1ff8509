/*
 * Client hook: receives a clicked item's id and view; isEnabled controls menu-key dismissal of
 * popups.
 */
package com.jalnetor.commons.overflow;

import android.view.View;

public interface ItemCallback {
	public void onItemClick(int itemId, View button);
	public boolean isEnabled();
}

/*
 * Notified with the position of the row chosen in a popup.
 */
package com.jalnetor.commons.overflow;

public interface SelectListener {
	void onSelect(int position);
}

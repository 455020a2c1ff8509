/*
 * Holds the icon and title views of one overflow popup row.
 */
package com.jalnetor.commons.overflow;

import android.widget.ImageView;
import android.widget.TextView;

class ItemViewHolder {

	public ImageView iconView;
	public TextView titleView;
}

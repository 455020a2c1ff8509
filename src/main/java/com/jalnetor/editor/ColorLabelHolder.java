/*
 * Holds the label view of one color grid cell for ColorGridAdapter.
 */
package com.jalnetor.editor;

import android.widget.TextView;

class ColorLabelHolder {

	public TextView label;
}

/*
 * Holds the swatch and border views of one cell for SelectableColorGridAdapter.
 */
package com.jalnetor.editor;

import android.view.View;

class ColorItemHolder {

	public View color;
	public View border;

}

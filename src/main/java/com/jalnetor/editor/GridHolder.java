/*
 * Keeps the one GridView that SmilesDialog finds in onCreate and uses for both tabs.
 */
package com.jalnetor.editor;

import android.widget.GridView;

class GridHolder {

	public GridView grid;

}

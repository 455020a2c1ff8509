package com.jalnetor.yura.controls.hlistview;

import android.view.View;

/**
 * Нажатие на элемент горизонтального списка.
 */
public interface OnItemClickListener {

	void onItemClick(AdapterView<?> parent, View view, int position, long id);
}

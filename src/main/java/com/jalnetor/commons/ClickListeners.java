package com.jalnetor.commons;

import android.view.View;

public class ClickListeners {

	/** Нажатие, которое ничего не делает: вид кликабелен, но без действия. */
	public static final View.OnClickListener NO_OP_LISTENER = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
		}
	};
}

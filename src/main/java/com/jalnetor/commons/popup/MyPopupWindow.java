package com.jalnetor.commons.popup;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.PopupWindow;

/**
 * PopupWindow с короткими (обфусцированными) именами методов, как их зовут всплывающие меню.
 */
public class MyPopupWindow extends PopupWindow {
	public MyPopupWindow(Context context) {
		super(context);
	}

	/** setBackgroundDrawable */
	public void a(Drawable background) {
		setBackgroundDrawable(background);
	}

	/** getBackground */
	public Drawable a() {
		return getBackground();
	}

	/** getMaxAvailableHeight */
	public int c(View anchor) {
		return getMaxAvailableHeight(anchor);
	}

	/** setContentView */
	public void a(View contentView) {
		setContentView(contentView);
	}

	/** setWidth */
	public void f(int width) {
		setWidth(width);
	}

	/** setHeight */
	public void e(int height) {
		setHeight(height);
	}

	/** setFocusable */
	public void c(boolean focusable) {
		setFocusable(focusable);
	}

	/** setOutsideTouchable */
	public void a(boolean touchable) {
		setOutsideTouchable(touchable);
	}

	/** setInputMethodMode */
	public void b(int mode) {
		setInputMethodMode(mode);
	}

	/** showAsDropDown */
	public void b(View anchor) {
		showAsDropDown(anchor);
	}

	/** dismiss */
	public void r() {
		dismiss();
	}
}

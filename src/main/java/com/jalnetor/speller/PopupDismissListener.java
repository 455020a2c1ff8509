package com.jalnetor.speller;

import android.widget.PopupWindow;

/** Окно вариантов закрыто: кнопка «назад» поля ввода больше не закрывает его. */
class PopupDismissListener implements PopupWindow.OnDismissListener {
	final SuggestionPopup popup;

	PopupDismissListener(SuggestionPopup popup) {
		this.popup = popup;
	}

	@Override
	public void onDismiss() {
		popup.editText.setOnKeyListener(null);
	}
}

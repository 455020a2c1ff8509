package com.jalnetor.yura.controls.buttonsbar;

/**
 * Кнопка панели кнопок (ButtonsBarLayout).
 */
public enum ButtonType {
	positive, negative
}

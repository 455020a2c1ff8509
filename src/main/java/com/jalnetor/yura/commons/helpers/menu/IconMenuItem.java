package com.jalnetor.yura.commons.helpers.menu;

/**
 * Пункт всплывающего меню со значком: то же, что DpLayoutParams(id, iconId, titleId).
 */
public class IconMenuItem extends DpLayoutParams {
	public IconMenuItem(int id, int iconId, int titleId) {
		super(id, iconId, titleId);
	}
}

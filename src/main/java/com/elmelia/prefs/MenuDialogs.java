package com.elmelia.prefs;

/**
 * Оформление диалогов-меню: цвет разделителей задаёт выбранная цветовая схема.
 */
public class MenuDialogs {
	public static int dividerColor;
}

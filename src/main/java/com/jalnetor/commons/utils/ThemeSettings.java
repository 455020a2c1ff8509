package com.jalnetor.commons.utils;

/** Настройка темы: держаться цвета по умолчанию вместо выбранного (старые стили). */
public class ThemeSettings {

	private static boolean defaultColorForced;

	public static boolean isDefaultColorForced() {
		return defaultColorForced;
	}
}

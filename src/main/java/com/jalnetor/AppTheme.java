package com.jalnetor;

/** Тема экранов библиотек (браузер файлов): приложение может задать свою. */
public class AppTheme {

	public static int id = R.style.AppTheme;
}

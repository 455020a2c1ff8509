package com.jalnetor.commons.utils;

/** Сведения о приложении: имя пакета. */
public class AppInfo {

	public static String getPackageName() {
		return CommonUtils.getPackageName2();
	}
}

package com.jalnetor.commons.utils;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

/** Строки и тексты из ресурсов. */
public class ResourceUtils {

	public static String getString(int id) {
		return CommonUtils.getAppContext().getString(id);
	}

	/** Текст raw-ресурса в UTF-8. */
	public static String readRawText(Context context, int rawId) {
		InputStream is = context.getResources().openRawResource(rawId);
		try {
			return IoUtils.readString(is, CommonUtils.UTF8_NAME);
		} catch (IOException e) {
			throw new RuntimeException(e);
		} finally {
			try {
				is.close();
			} catch (IOException e) {
				// уже прочитан
			}
		}
	}

	public static String readText(Context context, int rawId) {
		return readRawText(context, rawId);
	}
}

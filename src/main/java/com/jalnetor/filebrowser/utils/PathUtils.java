package com.jalnetor.filebrowser.utils;

import android.content.Intent;
import android.net.Uri;

import com.jalnetor.activity.MyActivity;
import com.jalnetor.commons.diagnostic.Track;

import java.io.File;

/** Размер, тип и открытие файлов браузера (на основе {@link com.jalnetor.yura.commons.io.FileUtils}). */
public class PathUtils {

	public static String formatSize(long size) {
		return com.jalnetor.yura.commons.io.FileUtils.formatSize(size);
	}

	public static String getMimeType(File file) {
		return com.jalnetor.yura.commons.io.FileUtils.mimeTypeOf(file);
	}

	/** Тип содержимого по имени файла. */
	public static String getContentType(String fileName) {
		return com.jalnetor.yura.commons.io.FileUtils.mimeTypeOfName(fileName);
	}

	/** Открывает файл в приложении, которое его показывает; false -- такого приложения нет. */
	public static boolean openFile(MyActivity activity, File file) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(file), getMimeType(file));
		try {
			activity.startActivity(intent);
			return true;
		} catch (Exception e) {
			Track.it(e);
		}
		return false;
	}

	public static String urlEncode(String text) {
		return FileUtils.urlEncode(text);
	}
}

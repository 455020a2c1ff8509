package com.jalnetor.commons.utils;

import android.net.Uri;

import com.jalnetor.filebrowser.entity.ExternalStoragePathUnexpectedException;
import com.jalnetor.filebrowser.storage.DocumentStorage;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.List;

/** Адреса файлов: file:// и content:// (документы Storage Access Framework). */
public class UriUtils {

	public static final String CONTENT_SCHEME = "content";
	public static final String FILE_SCHEME = "file";

	public static boolean isContentUri(Uri uri) {
		return uri != null && CONTENT_SCHEME.equals(uri.getScheme());
	}

	/** Адрес документа или дерева документов, выбранного через Storage Access Framework. */
	public static boolean isDocumentUri(Uri uri) {
		if (!isContentUri(uri))
			return false;
		List<String> segments = uri.getPathSegments();
		if (segments.isEmpty())
			return false;
		String kind = segments.get(0);
		return "tree".equals(kind) || "document".equals(kind);
	}

	/** Путь из адреса как он записан (для content:// — путь внутри поставщика). */
	public static String getPath(Uri uri) {
		return uri.getPath();
	}

	/** Путь к файлу в файловой системе; для документов его находит {@link DocumentStorage}; без адреса (выбор отменён) — null. */
	public static String getFilePath(Uri uri) throws ExternalStoragePathUnexpectedException {
		if (isDocumentUri(uri))
			return new DocumentStorage().uriToPath(uri);
		return uri == null ? null : uri.getPath();
	}

	/** Файл по адресу file://; у content:// файла нет — null. */
	public static File toFile(Uri uri) {
		if (uri == null || isContentUri(uri))
			return null;
		return new File(uri.getPath());
	}

	public static InputStream openInputStream(Uri uri) throws FileNotFoundException {
		return CommonUtils.getContentResolver2().openInputStream(uri);
	}
}

package com.jalnetor.yura.commons.text2;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Типы MIME по расширению файла, когда android.webkit.MimeTypeMap расширения не знает: снимки и видео,
 * которые приложение отправляет и сохраняет, и несколько служебных форматов.
 */
public class MimeTypeRegistry {

	private static final MimeTypeRegistry INSTANCE = new MimeTypeRegistry();

	private final Map<String, String> types = new HashMap<String, String>();

	public static MimeTypeRegistry getInstance() {
		return INSTANCE;
	}

	private MimeTypeRegistry() {
		add("image/jpeg", "jpg", "jpeg", "jpe", "jfif");
		add("image/png", "png");
		add("image/gif", "gif");
		add("image/bmp", "bmp");
		add("image/tiff", "tif", "tiff");
		add("image/webp", "webp");
		add("image/x-targa", "tga");
		add("image/vnd.adobe.photoshop", "psd");

		add("video/3gpp", "3gp");
		add("video/3gpp2", "3g2");
		add("video/mp4", "mp4", "m4v");
		add("video/mpeg", "mpeg", "mpg", "mpe", "vob");
		add("video/quicktime", "mov", "qt");
		add("video/dl", "dl");
		add("video/dv", "dif", "dv");
		add("video/fli", "fli");
		add("video/vnd.mpegurl", "mxu");
		add("video/x-la-asf", "lsf", "lsx");
		add("video/x-mng", "mng");
		add("video/x-ms-asf", "asf", "asx");
		add("video/x-ms-wm", "wm");
		add("video/x-ms-wmv", "wmv");
		add("video/x-ms-wmx", "wmx");
		add("video/x-ms-wvx", "wvx");
		add("video/x-msvideo", "avi");
		add("video/x-sgi-movie", "movie");
		add("video/x-matroska", "mkv");
		add("video/webm", "webm");

		add("text/plain", "txt");
		add("text/html", "html", "htm");
		add("text/xml", "xml");
		add("application/json", "json");
		add("application/zip", "zip");
	}

	private void add(String type, String... extensions) {
		for (String extension : extensions)
			types.put(extension, type);
	}

	/** Тип для расширения без точки, без учёта регистра; null, если он неизвестен. */
	public String findByExtension(String extension) {
		if (extension == null)
			return null;
		return types.get(extension.toLowerCase(Locale.US));
	}
}

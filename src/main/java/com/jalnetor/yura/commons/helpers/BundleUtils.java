/*
 * Merging and text formatting for Bundles, HTTP bodies, bitmaps, resource ids and MediaPlayer
 * codes, with logging through Track under fixed tags. dump(byte[]) logs as a side effect, while
 * dump(Bundle) only formats text and is logged through logBundle. getTimestamp and getFile
 * together build second-resolution names for dump files.
 */
package com.jalnetor.yura.commons.helpers;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Bundle;

import com.jalnetor.commons.diagnostic.Track;
import com.jalnetor.commons.utils.BaseBundleUtils;
import com.jalnetor.commons.utils.CommonUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

public class BundleUtils extends BaseBundleUtils {

	/**
	 * A null side returns the other bundle itself, not a copy. When both are present, aBundle2 is
	 * copied last, so it wins on a duplicate key: {a=1} and {a=2, b=3} merge to {a=2, b=3}.
	 */
	public static Bundle mergeBundles(Bundle aBundle1, Bundle aBundle2) {
		if (aBundle1 == null)
			return aBundle2;

		if (aBundle2 == null)
			return aBundle1;

		Bundle merge = new Bundle();
		for (int i = 0; i < 2; i++) {
			Bundle b = i == 0 ? aBundle1 : aBundle2;
			merge.putAll(b);
		}

		return merge;
	}

	/** Готовит пакет к чтению: классы значений берутся из загрузчика приложения. Пакет может быть null. */
	public static void prepare(Bundle bundle) {
		// Without it, app-defined Parcelable or Serializable values may not be found when the
		// bundle is read.
		if (bundle != null)
			bundle.setClassLoader(BundleUtils.class.getClassLoader());
	}

	/** Пары ключ=значение пакета для журнала. */
	public static String dump(Bundle bundle) {
		if (bundle == null)
			return "null";
		StringBuilder sb = new StringBuilder("{");
		// The length check skips the separator before the first pair, since the builder holds only
		// "{" until then.
		for (String key : bundle.keySet()) {
			if (sb.length() > 1)
				sb.append(", ");
			sb.append(key).append('=').append(bundle.get(key));
		}
		return sb.append('}').toString();
	}

	/** Пишет тело ответа в журнал HTTP и возвращает его текст. */
	public static String dump(byte[] body) {
		// A null body is logged as the text "null"; otherwise it is decoded with the charset named
		// by CommonUtils.UTF8_NAME.
		String text = body == null ? "null" : new String(body, java.nio.charset.Charset.forName(CommonUtils.UTF8_NAME));
		logResponse(text);
		return text;
	}

	public static void logResponse(String body) {
		Track.me("Http", "Response: %s", body);
	}

	public static void logBundle(Bundle bundle) {
		Track.me("Bundle", "%s", dump(bundle));
	}

	/** Запись о событии компонента (приёмника, службы): кто, в каком контексте, с каким намерением. */
	public static void log(String tag, Object owner, Context context, Intent intent) {
		// The message says onReceive for any component passed. owner must not be null because
		// getClass is called on it.
		Track.me(tag, "%s.onReceive: %s. Context: %s", owner.getClass().getSimpleName(), CommonUtils.describeIntent(intent), context);
	}

	public static void logCreated(Object owner) {
		Track.me("Background", "%s created", owner.getClass().getSimpleName());
	}

	/** Сообщение со значениями; withSizes добавляет к спискам их длину. */
	public static void logExtras(String message, boolean withSizes, Object... extras) {
		StringBuilder sb = new StringBuilder(message);
		if (extras != null) {
			for (Object extra : extras) {
				sb.append("\n").append(extra);
				// Only Collection values get a size suffix, e.g. a three-item list prints as "[a,
				// b, c] (3)"; arrays and maps print without one.
				if (withSizes && extra instanceof java.util.Collection)
					sb.append(" (").append(((java.util.Collection<?>) extra).size()).append(')');
			}
		}
		Track.me("Dev", "%s", sb);
	}

	/** Метка времени для имён файлов: 20240131_235959. */
	public static String getTimestamp() {
		// Locale.US keeps the digits ASCII on any device. A new SimpleDateFormat per call avoids
		// sharing a formatter that is not thread-safe.
		return new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
	}

	/** Файл для дампа: name_метка.расширение в папке dir (по умолчанию — папке приложения на носителе). */
	public static File getFile(String name, File dir, String extension) {
		if (dir == null)
			dir = StorageHelper.getDefaultDir();
		if (extension == null)
			extension = "txt";
		// Example: getFile("log", null, null) gives log_ plus the timestamp plus ".txt" in the
		// default directory. Two calls within the same second produce the same name.
		return new File(dir, name + "_" + getTimestamp() + "." + extension);
	}

	public static String describeBitmap(Bitmap bitmap) {
		if (bitmap == null)
			return "null";
		// getConfig can be null for some bitmap formats, which prints as "null".
		return String.format(Locale.US, "%dx%d %s", bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
	}

	/** Имя ресурса по его id (для ключей настроек); у id без имени — само число. */
	public static String idToName(int resId) {
		try {
			return CommonUtils.getResources2().getResourceEntryName(resId);
		} catch (Resources.NotFoundException e) {
			// Ids with no resource entry fall back to their decimal value.
			return Integer.toString(resId);
		}
	}

	/** Ошибка MediaPlayer.OnErrorListener словами. */
	public static String describeError(int what, int extra) {
		String w;
		switch (what) {
		case MediaPlayer.MEDIA_ERROR_SERVER_DIED:
			w = "MEDIA_ERROR_SERVER_DIED";
			break;
		case MediaPlayer.MEDIA_ERROR_UNKNOWN:
			w = "MEDIA_ERROR_UNKNOWN";
			break;
		// Unnamed codes print as decimal numbers. extra is decoded the same way, giving text such
		// as "MEDIA_ERROR_UNKNOWN, MEDIA_ERROR_IO".
		default:
			w = Integer.toString(what);
		}
		String e;
		switch (extra) {
		case MediaPlayer.MEDIA_ERROR_IO:
			e = "MEDIA_ERROR_IO";
			break;
		case MediaPlayer.MEDIA_ERROR_MALFORMED:
			e = "MEDIA_ERROR_MALFORMED";
			break;
		case MediaPlayer.MEDIA_ERROR_UNSUPPORTED:
			e = "MEDIA_ERROR_UNSUPPORTED";
			break;
		case MediaPlayer.MEDIA_ERROR_TIMED_OUT:
			e = "MEDIA_ERROR_TIMED_OUT";
			break;
		default:
			e = Integer.toString(extra);
		}
		return w + ", " + e;
	}

	/** Сообщение MediaPlayer.OnInfoListener словами. */
	public static String describeInfo(int info, int extra) {
		String w;
		switch (info) {
		case MediaPlayer.MEDIA_INFO_BUFFERING_START:
			w = "MEDIA_INFO_BUFFERING_START";
			break;
		case MediaPlayer.MEDIA_INFO_BUFFERING_END:
			w = "MEDIA_INFO_BUFFERING_END";
			break;
		case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
			w = "MEDIA_INFO_VIDEO_RENDERING_START";
			break;
		case MediaPlayer.MEDIA_INFO_VIDEO_TRACK_LAGGING:
			w = "MEDIA_INFO_VIDEO_TRACK_LAGGING";
			break;
		case MediaPlayer.MEDIA_INFO_BAD_INTERLEAVING:
			w = "MEDIA_INFO_BAD_INTERLEAVING";
			break;
		case MediaPlayer.MEDIA_INFO_NOT_SEEKABLE:
			w = "MEDIA_INFO_NOT_SEEKABLE";
			break;
		case MediaPlayer.MEDIA_INFO_METADATA_UPDATE:
			w = "MEDIA_INFO_METADATA_UPDATE";
			break;
		default:
			w = Integer.toString(info);
		}
		// Unlike describeError, extra is appended as a raw number.
		return w + ", " + extra;
	}

}

/*
 * Static helpers around Android's web components. They cover URL decoding, taking text between two
 * markers with an optional moving cursor, and clearing cookies. They also clear a WebView's
 * history, form data, cache and SSL choices, delete the contents of the app cache directory
 * recursively, and look up a MIME type from a file extension, trying MimeTypeMap first and
 * MimeTypeRegistry last.
 */
package com.jalnetor.clouds.utils.lengthprefix;

import android.content.Context;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.MimeTypeMap;
import android.webkit.WebView;

import com.jalnetor.commons.diagnostic.Track;
import com.elmelia.holder.Holder;
import com.jalnetor.yura.commons.text2.MimeTypeRegistry;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import my.apache.http.Consts;

public class WebUtils {

	public static String urlDecode(String s) {
		try {
			return s == null ? null : URLDecoder.decode(s, Consts.UTF_8.name());
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Returns the text between the first start marker at or after the cursor and the next end
	 * marker. When a Holder is given, its value moves to the index of the end marker, so repeated
	 * calls walk through the string. For "<a>1</a><a>2</a>" with "<a>" and "</a>", the first call
	 * returns "1" and sets the cursor to 4, and the next returns "2" and sets it to 12. On failure
	 * the cursor is left unchanged.
	 */
	public static String substringBetween(String s, String start, String end, Holder<Integer> offsetp) {
		if (s == null) {
			return null;
		}
		int offset = s.indexOf(start, offsetp == null ? 0 : offsetp.value);
		if (offset == -1) {
			return null;
		}
		offset += start.length();
		int index2 = s.indexOf(end, offset);
		if (index2 == -1) {
			return null;
		}
		if (offsetp != null) {
			offsetp.value = index2;
		}
        return s.substring(offset, index2);
    }

	public static final void clearCookies(Context context) {
		CookieSyncManager manager = CookieSyncManager.createInstance(context);
		CookieManager c = CookieManager.getInstance();
		c.removeAllCookie();
		// Syncs after the removal so the cleared cookie state is written out.
		manager.sync();
	}

	public static final void clearWebViewData(Context context, WebView webView) {
		Track.me("Dev", "WebUtils::clearCache");
		webView.clearHistory();
		webView.clearFormData();
		webView.clearCache(true);
		webView.clearSslPreferences();
		// Loading a blank page replaces the page currently shown.
		webView.loadUrl("about:blank");
		int files = deleteCacheFiles(context.getCacheDir());
		Track.me("Dev", "Total deleted files: %d", files);
	}

	/**
	 * Returns the number of entries deleted, with files and directories each counting once.
	 * Subdirectories are emptied first, because File.delete removes only empty directories. The
	 * folder passed in is kept. An exception ends the walk at that level, and the count so far is
	 * returned.
	 */
	private static final int deleteCacheFiles(File folder) {
		if (folder == null || !folder.isDirectory()) {
			return 0;
		}
		int result = 0;
		try {
			File[] files = folder.listFiles();
            if (files == null) {
				return 0;
			}
			for (File cf : files) {
				if (cf.isDirectory()) {
                    result += deleteCacheFiles(cf);
                }
				if (cf.delete()) {
					result++;
				}
			}
		} catch (Exception e) {
            Track.it("Failed to clean the cache, error %s", e.getMessage());
		}
		return result;
	}

	/**
	 * Returns the text after the last dot, or null if there is no dot. For example,
	 * "docs/a.tar.gz" gives "gz".
	 */
	public static final String getFileExtension(String fpath) {
		int i = fpath.lastIndexOf(".");
        return i == -1 ? null : fpath.substring(i + 1);
    }

	public static final String getMimeTypeFromUrl(String url) {
		return getMimeType(getFileExtension(url));
	}

	/**
	 * Tries the extension as given, then in lower case, then in upper case, then in the app's own
	 * registry. Returns null when none of them knows it.
	 */
	public static final String getMimeType(String extension) {
		if (extension == null) {
			return null;
		}
		MimeTypeMap mime = MimeTypeMap.getSingleton();
		String mimeType = mime.getMimeTypeFromExtension(extension);
		if (mimeType == null) {
            mimeType = mime.getMimeTypeFromExtension(extension.toLowerCase());
        }
		if (mimeType == null) {
            mimeType = mime.getMimeTypeFromExtension(extension.toUpperCase());
        }
		if (mimeType == null) {
            mimeType = MimeTypeRegistry.getInstance().findByExtension(extension);
        }
		return mimeType;
	}

}

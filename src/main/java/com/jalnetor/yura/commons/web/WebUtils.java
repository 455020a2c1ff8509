/*
 * Helpers for Android WebView and the browser. setHtmlCallback and fetchHtml work as a pair: the
 * first enables JavaScript and registers a NullSafeStringCallback as HtmlViewer. fetchHtml then
 * runs a script that passes the page's html innerHTML, wrapped in head tags, to that object's
 * showHTML. The other helpers validate http(s) URLs and open a URL through an intent. They also
 * clear cookies, and clear a WebView's state along with the app cache directory, counting the
 * deleted entries.
 */
package com.jalnetor.yura.commons.web;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.URLUtil;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.jalnetor.commons.batch.BatchBlock;
import com.jalnetor.commons.diagnostic.Track;
import com.jalnetor.yura.commons.text3.TextUtils2;
import com.jalnetor.yura.commons.http.NullSafeStringCallback;

import java.io.File;

public class WebUtils {

	public static boolean isValidHttpUrl(String s) {
		if (TextUtils2.isNullOrEmpty(s))
			return false;
		if (!s.startsWith("http://") && !s.startsWith("https://"))
			return false;
		return URLUtil.isValidUrl(s);
	}

	public static final void fetchHtml(WebView wv) {
		// The HtmlViewer object must already be registered on this WebView by setHtmlCallback.
		wv.loadUrl("javascript:window.HtmlViewer.showHTML("
				+ "'<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>');");
	}

	@SuppressWarnings("deprecation")
	@SuppressLint({ "JavascriptInterface", "SetJavaScriptEnabled" })
	public static final void setHtmlCallback(WebView wv, final BatchBlock<String> callback) {
		WebSettings webSettings = wv.getSettings();
		webSettings.setJavaScriptEnabled(true);
		wv.addJavascriptInterface(new NullSafeStringCallback(callback), "HtmlViewer");
	}

	public static final void openUrl(Activity activity, String url) {
		if (activity == null || url == null)
			return;
		Track.me("Dev", "Open url: %s", url);
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		activity.startActivity(intent);
	}

	public static final void clearCookies(Context context) {
		CookieSyncManager cookieSyncMngr = CookieSyncManager.createInstance(context);
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.removeAllCookie();
		cookieSyncMngr.sync();
	}

	public static final void clearWebViewCache(Context ctx, WebView webview) {
		Track.me("Dev", "WebUtils::clearCache");
		webview.clearHistory();
		webview.clearFormData();
		webview.clearCache(true);
		webview.clearSslPreferences();

		webview.loadUrl("about:blank");
		// The cache directory itself is kept; only its contents are deleted.
		int deleted = deleteRecursively(ctx.getCacheDir());
		Track.me("Dev", "Total deleted files: %d", deleted);
	}

	public static final int deleteRecursively(File hFile) {
		int count = 0;
		// A null or non-directory argument gives 0, and the argument itself is never deleted.
		if (hFile == null || !hFile.isDirectory())
			return count;
		try {
			File[] files = hFile.listFiles();
			if (files == null)
				return count;
			for (File file : files) {
				if (file.isDirectory()) {
					// Children are deleted first so that the directory can be empty when it is
					// deleted. A folder holding two files counts as 3.
					count += deleteRecursively(file);
				}
				if (file.delete()) {
					count++;
				}
			}
		} catch (Exception e) {
			// An exception ends the walk, and the count so far is returned.
			Track.it("Failed to clean the cache, error %s", e.getMessage());
		}
		return count;
	}
}

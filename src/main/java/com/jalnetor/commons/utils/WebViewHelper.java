/*
 * Applies common WebView setups: caching, zoom, wide viewport, and loading an HTML string while a
 * progress bar tracks the load. Each settings method quietly does nothing when the WebView has no
 * settings object.
 */
package com.jalnetor.commons.utils;

import android.os.Build;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.ZoomButtonsController;

import com.jalnetor.commons.diagnostic.Track;

@SuppressWarnings("deprecation")
public class WebViewHelper {
	private static final String MODEL_ADR6300 = "ADR6300";
	private static final String MODEL_XOOM = "Xoom";

	public static void enableCache(WebView aWebView) {
		WebSettings settings = aWebView.getSettings();

		if (settings == null)
			return;

		settings.setCacheMode(WebSettings.LOAD_DEFAULT);
	}

	/**
	 * Zoom support is always turned on; the built-in controls are enabled, and then optionally
	 * hidden, only on models other than the two named ones, compared ignoring case.
	 */
	public static void enableZoom(WebView aWebView, boolean aHideZoomControls) {
		WebSettings settings = aWebView.getSettings();

		if (settings == null)
			return;

		settings.setSupportZoom(true);

		// Built-in zoom controls are skipped on these models
		String model = Build.MODEL;

		if (model.equalsIgnoreCase(MODEL_ADR6300))
			return;

		if (model.equalsIgnoreCase(MODEL_XOOM))
			return;

		settings.setBuiltInZoomControls(true);

		if (aHideZoomControls)
			hideZoomControls(aWebView, settings);
	}

	/**
	 * From API level 11 the settings can hide the controls directly; below that, the controls'
	 * parent view is found through the zoom buttons controller and set to GONE, and any failure
	 * goes to Track.it rather than being thrown.
	 */
	private static void hideZoomControls(WebView aWebView, WebSettings aSettings) {

		// Honeycomb
		if (AppVersion.getSdkVersion() >= 11) {
			aSettings.setDisplayZoomControls(false);
			return;
		}

		// Older versions: hide the zoom controls container via reflection
		try {
			ZoomButtonsController c = (ZoomButtonsController) ReflectionUtils.invoke(aWebView, "getZoomButtonsController", new Object[0]);
			View v = c.getZoomControls();
			View parent = (View) v.getParent();
			parent.setVisibility(View.GONE);
		} catch (Exception e) {
			Track.it(e);
		}
	}

	public static void loadHtml(String aHtml, WebView aWebView, ProgressBar aProgress) {
		loadHtmlWithBase(null, aHtml, aWebView, aProgress);
	}

	/**
	 * A progress bar, if given, replaces the WebView's chrome client before loading; the HTML is
	 * loaded as UTF-8 text/html with no history URL, and a null base URL is passed through.
	 */
	public static void loadHtmlWithBase(String aBaseUrl, String aHtml, WebView aWebView, ProgressBar aProgress) {
		if (aProgress != null)
			setProgressClient(aWebView, aProgress);

		String mimeType = "text/html";
		String encoding = "utf-8";
		String history = null;

		aWebView.loadDataWithBaseURL(aBaseUrl, aHtml, mimeType, encoding, history);
	}

	public static void setProgressClient(WebView aWebView, ProgressBar aProgress) {
		WebChromeClient progressClient = new ProgressWebChromeClient(aProgress);
		aWebView.setWebChromeClient(progressClient);
	}

	public static void enableWideViewport(WebView aWebView) {
		WebSettings settings = aWebView.getSettings();

		if (settings == null)
			return;

		settings.setLoadWithOverviewMode(true);
		settings.setUseWideViewPort(true);
	}

	public static void disableWideViewport(WebView aWebView) {
		WebSettings settings = aWebView.getSettings();

		if (settings == null)
			return;

		settings.setLoadWithOverviewMode(false);
		settings.setUseWideViewPort(false);
	}
}

/*
 * Holds a single WebView reference; the release notes screen stores its web view here.
 */
package com.jalnetor.about;

import android.webkit.WebView;

class WebViewHolder {
    public WebView webView;
}

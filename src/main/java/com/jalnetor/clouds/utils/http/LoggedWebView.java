/*
 * WebView that logs every loadUrl, loadData and loadDataWithBaseURL call before passing it on, and
 * keeps its own LoggingWebViewClient installed as the client. Each constructor attaches that
 * client. setWebViewClient does not replace it. Instead, the caller's client is handed to the
 * logging client as its delegate, so the caller's client sits behind the logging one.
 */
package com.jalnetor.clouds.utils.http;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Map;

public class LoggedWebView extends WebView {

    private LoggingWebViewClient loggingClient;

    public LoggedWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        attachClient();
    }

    public LoggedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        attachClient();
    }

    public LoggedWebView(Context context) {
        super(context);
        attachClient();
    }

    @Override
    public void loadUrl(String url) {
        log("loadUrl: %s", url);
        super.loadUrl(url);
    }

    @Override
    public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        log("loadUrl: %s", url);
        super.loadUrl(url, additionalHttpHeaders);
    }

    @Override
    public void loadData(String data, String mimeType, String encoding) {
        log("loadData: %s. MimeType: %s. Encoding: %s", data, mimeType, encoding);
        super.loadData(data, mimeType, encoding);
    }

    @Override
    public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        // historyUrl is passed on but not logged.
        log("loadDataWithBaseURL: %s. Data: %s. MimeType: %s. Encoding: %s", baseUrl, data, mimeType, encoding);
        super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
    }

    /**
     * Never calls super, so the logging client stays the WebView's client. The null check creates
     * the logging client if this runs before attachClient has made one.
     */
    @Override
    public void setWebViewClient(WebViewClient client) {
        log("setWebViewClient: %s", client);
        if (loggingClient == null) {
            loggingClient = new LoggingWebViewClient();
        }
        loggingClient.setDelegate(client);
    }

    /**
     * Reuses a logging client made earlier by setWebViewClient, so a delegate set before this
     * point is kept.
     */
    private void attachClient() {
        if (loggingClient == null) {
            loggingClient = new LoggingWebViewClient();
        }
        super.setWebViewClient(loggingClient);
    }

    private void log(String s, Object... args) {
        HttpRequests.log(s, args);
    }
}

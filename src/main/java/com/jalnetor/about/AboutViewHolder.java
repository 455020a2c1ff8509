/*
 * Groups three buttons and a web view so screen code can keep the references together.
 */
package com.jalnetor.about;

import android.webkit.WebView;
import android.widget.Button;

class AboutViewHolder {
    public Button okButton;
    public Button cancelButton;
    public Button extraButton;
    public WebView webView;
}

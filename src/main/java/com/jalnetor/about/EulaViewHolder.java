/*
 * Holds the title text view, web view, and decline and accept buttons of the EULA screen.
 */
package com.jalnetor.about;

import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

class EulaViewHolder {
    public TextView titleView;
    public WebView webView;
    public Button declineButton;
    public Button acceptButton;
}

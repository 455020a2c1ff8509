/*
 * Shows an HTML document from a resource in a web view, with the resource id passed in the
 * launching intent. start builds that intent; onCreate sends any pending crash report, reads the
 * id, records the current app version as seen, then reads the text and loads it. Any exception
 * during setup opens the error screen instead.
 */
package com.jalnetor.about;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.jalnetor.R;
import com.jalnetor.activity.MyActivity;
import com.jalnetor.commons.utils.ResourceUtils;
import com.jalnetor.errors.CrashReporter;
import com.jalnetor.errors.activity.ErrorActivity;

public class ReleaseNotesActivity extends MyActivity {
    private ResIdHolder state = new ResIdHolder();
    private WebViewHolder webHolder = new WebViewHolder();
    private ContentHolder contentHolder = new ContentHolder();

    public ReleaseNotesActivity() {
    }

    public static void start(Context context, int resId) {
        Intent intent = new Intent(context, ReleaseNotesActivity.class);
        intent.putExtra("ResId", resId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This call runs before the try block, so an exception here is not routed to the error
        // screen.
        CrashReporter.sendPendingReport(this);
        try {
            // The theme is set before super.onCreate so the views created afterwards use it.
            setTheme(android.R.style.Theme_Light);
            super.onCreate(savedInstanceState);
            setContentView(R.layout.release_notes);
            readResId();
            ReleaseNotesBase.saveCurrentVersion();
            webHolder.webView = ((WebView) findViewById(R.id.web_view));
            contentHolder.content = ResourceUtils.readText(this, state.resId);
            webHolder.webView.loadData(
                    contentHolder.content,
                    "text/html", "utf-8");
        } catch (Exception e) {
            ErrorActivity.startWithException(this, e);
        }
    }

    private void readResId() {
        Intent intent = getIntent();
        // Defaults to -1 when the extra is missing.
        state.resId = intent.getIntExtra("ResId", -1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}

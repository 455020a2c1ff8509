package com.jalnetor.about;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import com.jalnetor.activity.MyActivity;

/** Shows an HTML text handed in the intent ("text") with Back, Close and OK buttons. */
public class AboutActivity extends MyActivity {
	private final AboutViewHolder views = new AboutViewHolder();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		views.webView = new WebView(this);
		root.addView(views.webView, new LinearLayout.LayoutParams(-1, 0, 1f));
		LinearLayout bar = new LinearLayout(this);
		views.cancelButton = addButton(bar, android.R.string.cancel);
		views.extraButton = addButton(bar, android.R.string.no);
		views.okButton = addButton(bar, android.R.string.ok);
		root.addView(bar);
		setContentView(root);

		views.cancelButton.setOnClickListener(new AboutBackListener(this));
		views.extraButton.setOnClickListener(new AboutCloseListener(this));
		views.okButton.setOnClickListener(new AboutFinishListener(this));
		String text = getIntent().getStringExtra("text");
		views.webView.loadData(text == null ? "" : text, "text/html", "utf-8");
	}

	private Button addButton(LinearLayout bar, int textId) {
		Button button = new Button(this);
		button.setText(textId);
		bar.addView(button, new LinearLayout.LayoutParams(0, -2, 1f));
		return button;
	}

	void onBackClick() {
		if (views.webView.canGoBack())
			views.webView.goBack();
		else
			finish();
	}

	void onCloseClick() {
		finish();
	}
}

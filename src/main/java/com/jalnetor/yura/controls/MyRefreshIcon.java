/*
 * A compound view that inflates the my_refresh_icon layout into itself and switches between a
 * static icon and a progress spinner. On a long press it shows a toast hint near itself. init
 * resolves the hosting Activity through CoreUtils.findActivity, attaches the long-click listener
 * and starts in icon mode. In the layout editor init stops early, so icon, progressBar and
 * activity stay null.
 */
package com.jalnetor.yura.controls;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.jalnetor.yura.R;
import com.jalnetor.yura.commons.ResourceHelper;
import com.jalnetor.yura.commons.dialog.Toasts;
import com.jalnetor.yura.commons.helpers.CoreUtils;

public class MyRefreshIcon extends LinearLayout {

	private ImageView icon;
	private ProgressBar progressBar;
	private String hint;
	private Activity activity;

	/**
	 * Created by the field initializer before any constructor calls init, so it is ready when init
	 * attaches it.
	 */
	private final OnLongClickListener longClickListener = new RefreshIconLongClickListener(this);

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public MyRefreshIcon(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	public MyRefreshIcon(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public MyRefreshIcon(Context context) {
		super(context);
		init(context);
	}

	public void setProgress(boolean isProgress) {
		// Exactly one of the icon and the spinner is visible after each call.
		icon.setVisibility(isProgress ? View.GONE : View.VISIBLE);
		progressBar.setVisibility(isProgress ? View.VISIBLE : View.GONE);
	}

	public void setHint(String hint) {
		this.hint = hint;
	}

	public boolean isProgressShown() {
		// The progress state is not stored separately; it is read back from the spinner's
		// visibility.
		return progressBar.getVisibility() == View.VISIBLE;
	}

	public ImageView getIcon() {
		return icon;
	}

	final void showHint() {
		// Falls back to the R.string.refresh text and caches it, so after setHint(null) the
		// default is loaded again on the next long press.
		if (hint == null) {
			hint = ResourceHelper.getString(R.string.refresh);
		}

		Toasts.showToastNearView(activity, hint, this, Gravity.BOTTOM);
	}

	private void init(Context context) {
		if (isInEditMode()) {
			return; // Не парсим в редакторе
		}
		LayoutInflater li = LayoutInflater.from(context);
		activity = CoreUtils.findActivity(context);

		// Inflating with this as root attaches the layout and returns the root itself, so the
		// long-click listener is set on this whole view.
		View v = li.inflate(R.layout.my_refresh_icon, this);
		v.setOnLongClickListener(longClickListener);

		icon = (ImageView) v.findViewById(R.id.refresh_icon);
		progressBar = (ProgressBar) v.findViewById(R.id.refresh_progress);

		setProgress(false);
	}
}

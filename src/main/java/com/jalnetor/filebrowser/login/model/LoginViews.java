/*
 * Looks up the login screen's widgets, connects the show-password checkbox, and sizes the form
 * container to fit the display.
 */
package com.jalnetor.filebrowser.login.model;

import android.annotation.TargetApi;
import android.graphics.Point;
import android.view.Display;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;

import com.jalnetor.R;
import com.jalnetor.activity.MyActivity;
import com.jalnetor.commons.utils.AppVersion;
import com.jalnetor.commons.utils.CommonUtils;
import com.jalnetor.commons.utils.PasswordUtils;
import com.jalnetor.filebrowser.utils.ViewUtils;

public class LoginViews {

	public final EditText emailField;
	public final EditText passwordField;
	public final ImageButton loginButton;

	public LoginViews(MyActivity activity) {
		emailField = (EditText) CommonUtils.findView(activity, R.id.email);
		passwordField = (EditText) CommonUtils.findView(activity, R.id.password);
		loginButton = (ImageButton) CommonUtils.findView(activity, R.id.login);

		CheckBox showPassword = (CheckBox) CommonUtils.findView(activity, R.id.show_password);
		PasswordUtils.bindShowPassword(showPassword, passwordField, false);

		Point displaySize = getDisplaySize(activity);
		// On displays at least 400 dp in both directions, the container gets a minimum width of
		// 85% of the shorter side, capped at 400 dp. With 2 px per dp, 900x1600 gives min(765,
		// 800) = 765 px, and 1080x1920 gives 800 px.
		int minSize = ViewUtils.dpToPx(400);
		ViewGroup container = (ViewGroup) CommonUtils.findView(activity, R.id.container);
		if (displaySize.x >= minSize && displaySize.y >= minSize) {
			int percentageSize = (int) (Math.min(displaySize.x, displaySize.y) * 0.85f);
			percentageSize = Math.min(percentageSize, minSize);
			container.setMinimumWidth(percentageSize);
		} else {
			// -1 is MATCH_PARENT, so on smaller displays the container spans the full width.
			container.getLayoutParams().width = -1;
			container.requestLayout();
		}
	}

	@SuppressWarnings({ "unused", "deprecation" })
	@TargetApi(13)
	private Point getDisplaySize(MyActivity activity) {
		Display display = activity.getWindowManager().getDefaultDisplay();
		Point size = new Point();
		// Display.getSize does not exist below API 13, so the deprecated width and height getters
		// are used there.
		if (AppVersion.getSdkVersion() < 13) {
			size.x = display.getWidth();
			size.y = display.getHeight();
		} else {
			display.getSize(size);
		}
		return size;
	}

}

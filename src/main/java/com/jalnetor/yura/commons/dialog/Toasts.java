/*
 * Shows messages through one shared Toast that is created on first use and then reused. Each call
 * therefore replaces the text, duration and position of the previous toast. Most overloads resolve
 * a string resource or format arguments, then fall through to the full showToast. They use the
 * static default duration unless one is passed. A gravity of -1 restores the position the toast
 * had when it was created. showToastNearView instead computes offsets from the screen centre to
 * place the toast beside a view.
 */
package com.jalnetor.yura.commons.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Point;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.jalnetor.commons.context.ContextHolder;
import com.jalnetor.commons.utils.ToastFactory;
import com.jalnetor.yura.commons.ResourceHelper;
import com.jalnetor.yura.commons.helpers.ScreenUtils;

public class Toasts {
	private static Toast toast;
	/**
	 * Used by overloads that take no duration; changed through setDuration.
	 */
	private static int duration = Toast.LENGTH_LONG;
	/**
	 * Position read from the toast when it is created, and restored whenever gravity -1 is passed.
	 */
	private static int defaultGravity, defaultXOffset, defaultYOffset;

	public static final void showToast(String text) {
		showToast(text, duration);
	}

	public static final void showToast(int stringId) {
		showToast(getResourceString(stringId), duration);
	}

	public static final void showToast(Activity activity, int stringId, View whatNear, int gravity) {
		showToastNearView(activity, ResourceHelper.getString(stringId), whatNear, gravity);
	}

	public static final void showToastNearView(Activity activity, String text, View whatNear, int gravity) {
		Point displaySize = ScreenUtils.getDisplaySize(activity);
		// Half the display size, because offsets under Gravity.CENTER are measured from the centre
		// of the screen.
		float rateNotifierPaddingLeft = displaySize.x / 2;
		float rateNotifierPaddingTop = displaySize.y / 2;
		int[] location = new int[]{whatNear.getLeft(), whatNear.getTop()};
		whatNear.getLocationOnScreen(location);
		int left = location[0];
		int top = location[1];
		// TOP moves the anchor up by one view height and BOTTOM moves it down by one. Any other
		// gravity keeps the view's own top.
		if (gravity == Gravity.TOP) {
			top -= whatNear.getHeight();
		} else if (gravity == Gravity.BOTTOM) {
			top += whatNear.getHeight();
		}
		// Shift left when the text would run past the right edge of the screen
		int diff = left + (int) new Paint().measureText(text) - displaySize.x;
		// Example: display width 1080, view left 900 and text width 300 give diff 120, so xOffset
		// is 900 - 120 - 540 = 240.
		int xOffset = left - ((diff > 0) ? diff : 0) - (int) rateNotifierPaddingLeft;
		int yOffset = top - (int) rateNotifierPaddingTop;
		showToast(text, duration, Gravity.CENTER, xOffset, yOffset);
	}

	public static final void showToast(int stringId, int duration) {
		showToast(stringId, duration, -1);
	}

	public static final void showToast(int stringId, int duration, int iconResId) {
		showToast(getResourceString(stringId), duration, iconResId);
	}

	public static final void showToast(String text, int duration) {
		showToast(text, duration, -1);
	}

	public static final void showToast(String text, int duration, int iconResId) {
		// The third value reaches the full showToast as its gravity argument, with zero offsets;
		// -1 there selects the stored default position.
		showToast(text, duration, iconResId, 0, 0);
	}

	public static final void showToast(String text, int duration, int gravity, int xOffset, int yOffset) {
		showToast(ContextHolder.get(Context.class), text, duration, gravity, xOffset, yOffset);
	}

	public static final void showToast(Context context, String text) {
		showToast(context, text, duration);
	}

	public static final void showToast(int stringId, Object... params) {
		showToast(ResourceHelper.getString(stringId), params);
	}

	public static final void showToast(String text, Object... params) {
		// The text is used as a String.format pattern, so a literal percent sign in it must be
		// written as %%.
		showToast(String.format(text, params), duration);
	}

	public static final void showToast(Context context, int stringId) {
		showToast(context, getResourceString(stringId));
	}

	public static final void showToast(Context context, int intResId, int duration) {
		showToast(context, getResourceString(intResId), duration);
	}

	public static final void setDuration(int duration) {
		Toasts.duration = duration;
	}

	public static final int getDuration() {
		return duration;
	}

	public static final void showToast(Context context, String text, int duration) {
		// Gravity -1 selects the stored default position, and the -1 offsets are then not used.
		showToast(context, text, duration, -1, -1, -1);
	}

	public static final void showToast(Context context, String text, int duration, int gravity, int xOffset,
									   int yOffset) {
		// Null text is ignored without any message.
		if (text == null)
			return;
		if (context == null)
			context = ContextHolder.get(Context.class);
		// Created only once. Later calls reuse it, so their context is never used to create a
		// toast.
		if (toast == null) {
			toast = ToastFactory.createToast(context);
			defaultGravity = toast.getGravity();
			defaultXOffset = toast.getXOffset();
			defaultYOffset = toast.getYOffset();
		}
		if (gravity != -1)
			toast.setGravity(gravity, xOffset, yOffset);
		else
			toast.setGravity(defaultGravity, defaultXOffset, defaultYOffset);
		toast.setText(text);
		toast.setDuration(duration);
		toast.show();
	}

	private static String getResourceString(int stringId) {
		return ResourceHelper.getString(stringId);
	}
}

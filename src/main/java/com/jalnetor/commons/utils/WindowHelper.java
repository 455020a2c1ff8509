package com.jalnetor.commons.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;

/**
 * This class contains methods for resizing, setting window flags and
 * dimming the Android windows.
 */
public class WindowHelper {

	/**
	 * This method applies to an Activity Window, so in a sense the content you will see behind
	 * it will be dimmed.
	 * 
	 * @param aActivity
	 * @param aScaleWidth
	 * @param aScaleHeight
	 */
	public static void setDialogSize(Activity aActivity, float aScaleWidth, float aScaleHeight) {
		WindowManager m = (WindowManager) aActivity.getSystemService(Context.WINDOW_SERVICE);
		Display d = m.getDefaultDisplay();

		final int dimAmount = LayoutParams.FLAG_DIM_BEHIND;
		Window window = aActivity.getWindow();
		LayoutParams p = window.getAttributes();
		// Size is a fraction of the display, e.g. 0.8 on a 1080-pixel-wide display gives 864.
		p.width = (int) (aScaleWidth * d.getWidth());
		p.height = (int) (aScaleHeight * d.getHeight());
		p.gravity = Gravity.CENTER;

		// OR keeps the flags already on the window, while assigning would clear them.
		p.flags |= dimAmount; // NOTE: ADD is crucial
		// 0.0 leaves the background undimmed and 1.0 dims it fully.
		p.dimAmount = 0.7f;

		// Changes to p take effect only once they are set back on the window.
		window.setAttributes(p);
	}

	/**
	 * Sets or clears the FLAG_WATCH_OUTSIDE_TOUCH flag in the {@link Activity} main window.
	 * 
	 * @param aActivity
	 * @param aFlag
	 */
	public static void setHardwareAccelerated(Activity aActivity, boolean aFlag) {
		final int value = WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
		Window window = aActivity.getWindow();
		LayoutParams p = window.getAttributes();

		if (aFlag)
			p.flags |= value;
		else
			p.flags = CommonUtils.andNot(p.flags, value);

		window.setAttributes(p);
	}

	/**
	 * Sets a dimming amount in Dialog.
	 * 
	 * @param aDialog
	 * @param aDim
	 */
	public static void setDimAmount(Dialog aDialog, float aDim) {
		Window window = aDialog.getWindow();
		LayoutParams p = window.getAttributes();
		// Has a visible effect only while the window carries the dim-behind flag.
		p.dimAmount = aDim;

		window.setAttributes(p);
	}
}

/*
 * Screen and display helpers: orientation and status-bar estimates, action bar visibility, screen
 * size flags read from config, and the physical screen resolution. Several results are computed
 * once and kept in static fields: the title container id, the large-screen flag, the size type and
 * the real screen size. getRealScreenSize fills the size cache from an Activity, after which
 * getCachedRealScreenSize can return it without one.
 */
package com.jalnetor.yura.commons.helpers;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.jalnetor.commons.diagnostic.Track;
import com.jalnetor.commons.services.ContextHolder;
import com.jalnetor.commons.utils.AppVersion;
import com.jalnetor.filebrowser.utils.DisplayUtils;
import com.jalnetor.yura.R;
import com.jalnetor.yura.commons.entity.DiagnosticTags;
import com.jalnetor.yura.commons.entity.Resolution;
import com.jalnetor.yura.commons.entity.ScreenSize;
import com.jalnetor.yura.commons.text2.ConfigReader;

import java.lang.reflect.Field;

public class ScreenUtils {

	/**
	 * 0 means the id has not been looked up yet. -1 means the lookup failed, and the old-API
	 * branch then does nothing.
	 */
	private static int titleContainerId;
	private static Boolean largeScreen;
	private static ScreenSize screenSizeType;
	private static Resolution realScreenSize;

	public static String describeOrientation(Resolution screenResolution) {
		if (screenResolution.width > screenResolution.height) {
			return "LANDSCAPE";
		}
		return "PORTRAIT";
	}

	public static void setActionBarVisible(AppCompatActivity activity, boolean visible) {
		// Above SDK 10 the support action bar is used. Older versions hide the window's title
		// container, whose id is read by reflection from the platform's internal R class.
		if (AppVersion.getSdkVersion() > 10) {
			if (visible) {
				activity.getSupportActionBar().show();
			} else {
				activity.getSupportActionBar().hide();
			}
		} else {
			if (titleContainerId == -1) {
				return;
			}

			if (titleContainerId == 0) {
				try {
					Class<?> clazz = Class.forName("com.android.internal.R$id");
					Field field = clazz.getField("title_container");
					titleContainerId = (Integer) field.get(null);
				} catch (Exception e) {
					Track.it(e);
					titleContainerId = -1;
					return;
				}
			}

			if (titleContainerId != -1) {
				Window window = activity.getWindow();
				if (window != null) {
					View title = window.findViewById(titleContainerId);
					ViewHelper.applyVisibility(title, visible, View.GONE);
				}
			}
		}
	}

	public static boolean isLargeScreen() {
		if (largeScreen == null) {
			ConfigReader reader = null;
			try {
				// Read once from the Config style. The reader is closed even if reading throws.
				reader = new ConfigReader(R.style.Config, R.styleable.Config);
				largeScreen = reader.getBoolean();
			} finally {
				if (reader != null) {
					reader.close();
				}
			}
			Track.me("Dev", "IsLargeScreen = %b", largeScreen);
		}
		return largeScreen;
	}

	public static ScreenSize getScreenSizeType() {
		if (screenSizeType == null) {
			ConfigReader reader = null;
			try {
				reader = new ConfigReader(R.style.Config, R.styleable.Config);
				// ScreenSize.large is passed to getEnum as the default.
				screenSizeType = reader.getEnum(ScreenSize.large, ScreenSize.class);
			} finally {
				if (reader != null) {
					reader.close();
				}
			}
			Track.me("Dev", "ScreenSizeType = %s", screenSizeType);
		}
		return screenSizeType;
	}

	public static final int getStatusBarHeight() {
		int density = DisplayUtils.getDensityDpi();
		int height;
		// Fixed heights per density bucket. Any other density, such as xxhigh, falls back to 25
		// and is logged.
		switch (density) {
		case DisplayMetrics.DENSITY_LOW:
			height = 19;
			break;
		case DisplayMetrics.DENSITY_MEDIUM:
			height = 25;
			break;
		case DisplayMetrics.DENSITY_HIGH:
			height = 38;
			break;
		case DisplayMetrics.DENSITY_XHIGH:
			height = 50;
			break;
		default:
			// Unknown density
			height = 25;
			Track.me("Dev", "Unknown density value: %d", density);
		}
		Track.me("Dev", "Statusbar height = %d", height);
		return height;
	}

	public static final int getOrientation() {
		final int w = 1;
		final int h = 2;
		final int u = 3;

		Display d = ((WindowManager) ContextHolder.get(Context.class).getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay();
		// Returns w (1) when the default display is narrower than it is tall, h (2) when wider,
		// and u (3) when square.
		if (d.getWidth() == d.getHeight()) {
			return u;
		} else if (d.getWidth() < d.getHeight()) {
			return w;
		} else {
			return h;
		}

	}

	@SuppressWarnings("deprecation")
	public static Point getDisplaySize(Activity activity) {
		Display display = activity.getWindowManager().getDefaultDisplay();
		Point displayHolder = new Point();

		// Below SDK 13 the deprecated getWidth and getHeight are used, since getSize is not
		// available there.
		if (AppVersion.getSdkVersion() < 13) {
			displayHolder.x = display.getWidth();
			displayHolder.y = display.getHeight();
		} else {
			display.getSize(displayHolder);
		}
		return displayHolder;
	}

	public static Resolution getCachedRealScreenSize() {
		// With a null activity this works only once a size is cached. Before that, the lookup
		// fails while display is still null, and a RuntimeException is thrown.
		return getRealScreenSize(null);
	}

	public synchronized static Resolution getRealScreenSize(Activity activity) {
		Resolution result;
		if (realScreenSize != null) {
			// do magic to rotate
			boolean rotate = getOrientation() == 1;
			if (realScreenSize.width <= realScreenSize.height && !rotate ||
					realScreenSize.width >= realScreenSize.height && rotate) {
				int tmp = realScreenSize.width;
				realScreenSize.width = realScreenSize.height;
				realScreenSize.height = tmp;
			}
			result = new Resolution(realScreenSize);
		} else {
			Display display = null;
			try {
				try {
					display = activity.getWindowManager().getDefaultDisplay();
					Point realSize = new Point();
					// Uses getRealSize from SDK 17 on, otherwise the hidden getRawWidth and
					// getRawHeight, all called by reflection.
					if (Build.VERSION.SDK_INT >= 17) {
						Display.class.getMethod("getRealSize", Point.class).invoke(display, realSize);
					} else {
						int width = (Integer) Display.class.getMethod("getRawWidth").invoke(display);
						int height = (Integer) Display.class.getMethod("getRawHeight").invoke(display);
						realSize.x = width;
						realSize.y = height;
					}
					realScreenSize = new Resolution(realSize.x, realSize.y);
					result = new Resolution(realScreenSize);
				} catch (Throwable e) {
					// If a display was obtained, its getWidth and getHeight are cached instead,
					// and the cached instance itself is returned rather than a new one.
					if (display != null) {
						int width = display.getWidth();
						int height = display.getHeight();
						realScreenSize = new Resolution(width, height);
						result = realScreenSize;
					} else {
						Track.it(e);
						throw new RuntimeException(e);
					}
				}
			} finally {
				DiagnosticTags.logDev("RealScreenSize: %s", realScreenSize);
			}
		}
		return result;
	}
}

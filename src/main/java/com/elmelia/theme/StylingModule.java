/*
 * Builds the Resources.Theme and the Resources for a light or dark variant in a chosen color. The
 * constructor runs once and takes one of two paths, chosen by usesMaterialStyles. One path stacks
 * AppCompat and Style.Material.* styles from the app package. The other loads a Light/Dark color
 * theme from another package through ExternalTheme and maps its attributes. getResources creates
 * the Resources lazily and caches them, so the fields it reads must be set before its first call.
 */
package com.elmelia.theme;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.MyResources;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Build;

import com.jalnetor.R;
import com.jalnetor.commons.utils.AppInfo;
import com.jalnetor.commons.utils.CommonUtils;
import com.jalnetor.commons.utils.ThemeSettings;
import com.elmelia.UnexpectedException;

import java.util.Map;
import java.util.Set;

public class StylingModule {
	/**
	 * Color whose themes live in the app's own package. lightStyleId and darkStyleId stay -1 until
	 * they are assigned, and while they are -1 the default-color legacy path throws.
	 */
	public static String defaultColor = "Blue";
	public static int lightStyleId = -1;
	public static int darkStyleId = -1;

	private Map<Integer, Integer> attrIdMapping = CommonUtils.newHashMap();
	private Set<Integer> mappedAttrIds = CommonUtils.newHashSet();
	private Resources appResources;
	private Resources baseResources;
	private boolean isDefaultColor;
	private ExternalTheme themePackage;
	private Resources.Theme theme;

	public StylingModule(Context context, Resources appResources, boolean light, String color) {
		logMessage("MdStylingModule(light = %s, color = %s)", light, color);
		this.appResources = appResources;

		// A null or empty color falls back to Purple. With light=true and color "", this stacks
		// Theme_AppCompat_Light, then Style.Material.Commons, then Style.Material.Purple.
		if (CommonUtils.isEmptyString(color)) {
			color = "Purple";
		}

		if (usesMaterialStyles()) {
			Resources resources = getResources();
			Resources.Theme theme = resources.newTheme();
			if (light) {
				theme.applyStyle(R.style.Theme_AppCompat_Light, true);
			} else {
				theme.applyStyle(R.style.Theme_AppCompat, true);
			}
			// With force set to true, each later style overrides values set by earlier ones, so
			// the color style wins over Commons. getIdentifier returns 0 for a style name that is
			// missing.
			theme.applyStyle(resources.getIdentifier("Style.Material.Commons", "style", CommonUtils.getPackageName2()), true);
			theme.applyStyle(resources.getIdentifier(String.format("Style.Material.%s", color), "style", CommonUtils.getPackageName2()), true);

			setTheme(theme);
		} else {
			if (shouldUseLegacyStyle()) {
				color = defaultColor;
			}

			// For light=false and color Red this gives Dark.Red.Theme. Only defaultColor is looked
			// up in the app's own package.
			String themeName = String.format("%s.%s.Theme", light ? "Light" : "Dark", color);
			isDefaultColor = CommonUtils.areEqual(defaultColor, color);
			String packageName;
			if (isDefaultColor) {
				packageName = AppInfo.getPackageName();
			} else {
				packageName = "com.jalnetor.elmelia.themes";
			}
			logMessage("  package = %s", packageName);
			PackageManager pm = context.getPackageManager();
			this.themePackage = new ExternalTheme(pm, packageName, themeName);

			// getResources must run after themePackage and isDefaultColor are set, because
			// createResources reads both and the first result is cached in baseResources.
			Resources.Theme theme = getResources().newTheme();
			if (light) {
				theme.applyStyle(R.style.Theme_AppCompat_Light_DarkActionBar, true);
			} else {
				theme.applyStyle(R.style.Theme_AppCompat, true);
			}

			if (Build.VERSION.SDK_INT < 14) {
				theme.applyStyle(R.style.Flat_Theme, true);
			} else if (light) {
				theme.applyStyle(R.style.Flat_Light_Theme, true);
			} else {
				theme.applyStyle(R.style.Flat_Theme, true);
			}
			theme.applyStyle(R.style.ThemeCustomization, true);

			setTheme(theme);
			loadAttributes();

			if (isDefaultColor) {
				int styleId;
				if (light) {
					styleId = lightStyleId;
				} else {
					styleId = darkStyleId;
				}

				if (styleId != -1) {
					theme.applyStyle(styleId, true);
				} else {
					throw new UnexpectedException(styleId);
				}
			}
		}
	}

	private void setTheme(Resources.Theme theme) {
		this.theme = theme;
	}

	public Resources.Theme getTheme() {
		return theme;
	}

	/**
	 * Only getResources calls this, and its result is cached, so later changes to isDefaultColor
	 * or themePackage do not take effect.
	 */
	private Resources createResources() {
		if (usesMaterialStyles()) {
			return appResources;
		}

		if (isDefaultColor) {
			return appResources;
		} else {
			return new MyResources(appResources, themePackage.getTheme(), attrIdMapping, themePackage.getResources());
		}
	}

	public Resources getResources() {
		if (baseResources == null) {
			baseResources = createResources();
		}

		return baseResources;
	}

	/**
	 * Pairs each app attribute with the attribute of the same name in the theme package. Names
	 * come from the app's Resources and ids from the package's; getIdentifier gives 0 for a name
	 * the package lacks. The current theme then resolves each app attribute to a resource id, and
	 * attrIdMapping maps that id to the package attribute id. Attributes the theme leaves unset
	 * return the -1 default and are skipped.
	 */
	private void loadAttributes() {
		int[] attrs = new int[] { R.attr.alertDialogTheme, R.attr.listCheckedDrawable, R.attr.listView_listSelector, R.attr.dropDown_listSelector, R.attr.spinner_background, R.attr.actionBar_homeAsUpIndicator, R.attr.actionBar_background,
				R.attr.actionBar_textColor, R.attr.actionBar_textSelectHandle, R.attr.actionBar_searchViewTextBackground, R.attr.actionBar_editTextColor, R.attr.actionBar_overflowButtonSrc, R.attr.actionMode_background,
				R.attr.actionMode_titleTextColor, R.attr.actionMode_menuTextColor, R.attr.actionMode_closeDrawable, R.attr.actionMode_cutDrawable, R.attr.actionMode_copyDrawable, R.attr.actionMode_pasteDrawable, R.attr.actionMode_selectAllDrawable,
				R.attr.editText_background, R.attr.editText_textColorHighlight, R.attr.editText_textSelectHandleLeft, R.attr.editText_textSelectHandleRight, R.attr.editText_textSelectHandle, R.attr.scrollbar_thumbVertical,
				R.attr.scrollbar_fastScrollThumbDrawable, R.attr.checkBox_background,

				R.attr.alertDialog_fullDark, R.attr.alertDialog_topDark, R.attr.alertDialog_centerDark, R.attr.alertDialog_bottomDark,

				R.attr.alertDialog_fullBright, R.attr.alertDialog_topBright, R.attr.alertDialog_centerBright, R.attr.alertDialog_bottomBright,

				R.attr.alertDialog_bottomMedium, R.attr.alertDialog_centerMedium, };

		String[] attrNames = new String[attrs.length];
		for (int i = 0; i < attrNames.length; i++) {
			attrNames[i] = appResources.getResourceEntryName(attrs[i]);
		}

		int[] appThemeAttrs = new int[attrNames.length];
		Resources r = themePackage.getResources();
		String packageName = themePackage.getPackageName();
		for (int i = 0; i < appThemeAttrs.length; i++) {
			appThemeAttrs[i] = r.getIdentifier(attrNames[i], "attr", packageName);
		}

		TypedArray a = getTheme().obtainStyledAttributes(attrs);

		for (int i = 0; i < attrs.length; i++) {
			int resid = a.getResourceId(i, -1);
			logMessage("  attr = %s, resid = %s", CommonUtils.toHex2(attrs[i]), CommonUtils.toHex2(resid));
			if (resid != -1) {
				attrIdMapping.put(resid, appThemeAttrs[i]);
				mappedAttrIds.add(attrs[i]);
			}
		}

		// Returns the TypedArray for reuse, so it must not be read after this line.
		a.recycle();
	}

	public static void logMessage(String format, Object... args) {
		CommonUtils.logToStdout(format, args);
	}

	private boolean shouldUseLegacyStyle() {
		return ThemeSettings.isDefaultColorForced();
	}

	private boolean usesMaterialStyles() {
		return true;
	}
}

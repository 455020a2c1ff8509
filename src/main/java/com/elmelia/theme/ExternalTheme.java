/*
 * Loads the resources of another installed package through the PackageManager and builds Android
 * themes from style names defined in that package. The constructor resolves the resources once and
 * applies the named style to the theme that getTheme returns. createTheme builds more themes from
 * the same resources.
 */
package com.elmelia.theme;

import android.content.pm.PackageManager;
import android.content.res.Resources;

import com.jalnetor.commons.utils.CommonUtils;

public class ExternalTheme {
	private Resources.Theme theme;
	private String packageName;
	private Resources resources;

	public ExternalTheme(PackageManager pm, String packageName, String themeName) {
		this.packageName = packageName;
		try {
			resources = pm.getResourcesForApplication(this.packageName);
		} catch (PackageManager.NameNotFoundException e) {
			throw new RuntimeException(e);
		}
		
		// getIdentifier yields 0 when the package has no such style, so the log shows an empty
		// entry name instead of calling getResourceEntryName, which would throw for 0.
		int themeResid = resources.getIdentifier(themeName, "style", this.packageName);
		CommonUtils.logToStdout("[Externals] package = %s, theme = %s, themeResid = %s [%s]",
				this.packageName, themeName, CommonUtils.toHex2(themeResid), themeResid != 0 ? resources.getResourceEntryName(themeResid) : "");

		Resources.Theme theme = resources.newTheme();
		theme.applyStyle(themeResid, true);
		this.theme = theme;
	}

	/**
	 * Returns a new theme on each call, separate from the one built in the constructor.
	 */
	public Resources.Theme createTheme(String styleName) {
		Resources.Theme theme = resources.newTheme();
		theme.applyStyle(findStyleId(styleName), true);
		return theme;
	}

	private int findStyleId(String styleName) {
		return resources.getIdentifier(styleName, "style", packageName);
	}

	public Resources.Theme getTheme() {
		return theme;
	}

	public Resources getResources() {
		return resources;
	}

	public String getPackageName() {
		return packageName;
	}
}

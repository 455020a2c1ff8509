/*
 * Holds the app's current colors in static fields that other classes read directly.
 * applyColorScheme replaces them for a light or dark mode and a scheme number.
 */
package com.elmelia.theme;

import com.elmelia.UnexpectedException;
import com.elmelia.prefs.MenuDialogs;
import com.viewpagerindicator.TabPageIndicator;

public class ThemeColors {
	public static int tabTextColor;
	public static int primaryColor;
	public static int accentColor;
	public static int noColor = -1;
	public static int backgroundColor;

	static {
		backgroundColor = 0xFFF0F0F0;
		tabTextColor = 0xFF35738A;
		primaryColor = 0xFF275668;
		accentColor = primaryColor;
	}

	/**
	 * The background drawable reads tabTextColor again whenever it is built, but the text color is
	 * passed as its current value.
	 */
	public static void applyTabStyle(TabPageIndicator tabIndicator) {
		tabIndicator.setTabBackground(new TabBackgroundDrawable());
		tabIndicator.setTabTextColor(tabTextColor);
	}

	/**
	 * Valid schemes are 1 to 8; any other value throws UnexpectedException after backgroundColor
	 * has already changed. accentColor equals primaryColor except in scheme 3 dark, and scheme 3
	 * also picks tabTextColor by mode.
	 */
	public static void applyColorScheme(boolean light, int colorScheme) {
		// #f0f0f0
		if (light) {
			backgroundColor = 0xFFF0F0F0;
		} else {
			backgroundColor = 0xFF282828;
		}

		if (colorScheme == 1) {
			tabTextColor = 0xFF35738A;
			primaryColor = 0xFF275668;
			accentColor = primaryColor;
		} else if (colorScheme == 2) {
			tabTextColor = 0xFF599447;
			primaryColor = 0xFF426E35;
			accentColor = primaryColor;
		} else if (colorScheme == 3) {
			if (light) {
				tabTextColor = 0xFF333333;
			} else {
				tabTextColor = 0xFF777777;
			}
			primaryColor = 0xFF141414;
			if (light) {
				accentColor = primaryColor;
			} else {
				accentColor = 0xFF555555;
			}
		} else if (colorScheme == 4) {
			tabTextColor = 0xFFC84B6E;
			primaryColor = 0xFFA9425F;
			accentColor = primaryColor;
		} else if (colorScheme == 5) {
			tabTextColor = 0xFF6C2570;
			primaryColor = 0xFF400F43;
			accentColor = primaryColor;
		} else if (colorScheme == 6) {
			tabTextColor = 0xFF952A2A;
			primaryColor = 0xFF762424;
			accentColor = primaryColor;
		} else if (colorScheme == 7) {
			tabTextColor = 0xFFAFA72E;
			primaryColor = 0xFF908925;
			accentColor = primaryColor;
		} else if (colorScheme == 8) {
			tabTextColor = 0xFF737373;
			primaryColor = 0xFF737373;
			accentColor = primaryColor;
		} else {
			throw new UnexpectedException(colorScheme);
		}
		// Menu dialog dividers follow the primary color of the chosen scheme.
		MenuDialogs.dividerColor = primaryColor;
	}
}

package com.jalnetor.commons.menu;

import android.graphics.drawable.Drawable;

/**
 * Пункт меню: id, значок (ресурсом или картинкой) и заголовок.
 */
public interface MenuEntry {
	int getItemId();

	int getIconResId();

	Drawable getIcon();

	CharSequence getTitle();
}

package com.jalnetor.commons.menu;

import android.view.MenuItem;

/**
 * Пункт меню, который умеет сказать, как он показывается в панели действий.
 */
public interface CustomMenuItem extends MenuItem {
	int getShowAsAction();
}

/*
 * Converter that turns a MenuEntry into its item id, used by MenuUtils.getItemIds.
 */
package com.jalnetor.yura.commons.helpers;

import com.jalnetor.commons.menu.MenuEntry;
import com.elmelia.Converter;

class MenuItemIdMapper implements Converter<MenuEntry, Integer> {

	@Override
	public Integer convert(MenuEntry item) {
		return item.getItemId();
	}

}

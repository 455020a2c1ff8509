/*
 * Menu item description built from resource ids: the title id is resolved to text through
 * ResourceHelper, and the two-argument constructor passes 0 as the action resource.
 */
package com.jalnetor.yura.commons.helpers.menu;

import com.jalnetor.commons.overflow.MenuItemInfo;
import com.jalnetor.yura.commons.ResourceHelper;

public class DpLayoutParams extends MenuItemInfo {

	public DpLayoutParams(int id, int title) {
		this(id, 0, title);
	}

	public DpLayoutParams(int id, int actionResId, int res) {
		super(id, actionResId, ResourceHelper.getString(res));
	}

}

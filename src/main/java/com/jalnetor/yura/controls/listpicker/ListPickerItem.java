/*
 * Entry for a list picker: an optional icon, the display text and a mutable index, which setIndex
 * sets in a chainable way. fromStrings builds icon-less items from plain strings.
 */
package com.jalnetor.yura.controls.listpicker;

import android.graphics.drawable.Drawable;

import com.jalnetor.yura.commons.ResourceHelper;
import com.jalnetor.yura.commons.entity.BaseEntity;
import com.jalnetor.yura.commons.helpers.CoreUtils;

import java.util.List;

public class ListPickerItem extends BaseEntity {
	public final Drawable icon;
	public final String text;
	public int index;

	public ListPickerItem(Drawable icon, String text) {
		this.icon = icon;
		this.text = text;
	}

	public ListPickerItem(int resIcon, int resText) {
		this(ResourceHelper.getDrawable(resIcon), ResourceHelper.getString(resText));
	}

	public ListPickerItem(int resIcon, String text) {
		this(ResourceHelper.getDrawable(resIcon), text);
	}

	public ListPickerItem setIndex(int index) {
		this.index = index;
		return this;
	}

	public static List<ListPickerItem> fromStrings(String[] textItems) {
		List<ListPickerItem> list = CoreUtils.newArrayList();
		// Builds one item per string, in array order, each with a null icon and index 0; a null
		// array throws NullPointerException here.
		for (String textItem : textItems) {
			ListPickerItem item = new ListPickerItem(null, textItem);
			list.add(item);
		}
		return list;
	}

}

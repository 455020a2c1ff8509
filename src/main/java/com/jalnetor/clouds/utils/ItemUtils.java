package com.jalnetor.clouds.utils;

import com.jalnetor.clouds.model.Item;

import java.util.List;

public class ItemUtils {

	public static Item findByName(List<Item> items, String name) {
		if (items == null)
			return null;
		for (Item item : items) {
			String itemName = item.getName();
			if (itemName == null ? name == null : itemName.equals(name))
				return item;
		}
		return null;
	}
}

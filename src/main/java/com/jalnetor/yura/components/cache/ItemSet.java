/*
 * A set wrapper that creates its backing set on the first add. getItems returns null until then,
 * and remove before any add does nothing.
 */
package com.jalnetor.yura.components.cache;

import com.jalnetor.yura.commons.helpers.CoreUtils;

import java.util.Set;

public class ItemSet<T> {
	private Set<T> items;

	public void add(T n) {
		if (items == null) {
			items = CoreUtils.newHashSet();
		}
		items.add(n);
	}

	public void remove(T n) {
		if (items != null) {
			items.remove(n);
		}
	}

	public Set<T> getItems() {
		return items;
	}
}

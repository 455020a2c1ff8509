/*
 * Cloud folder node whose children list starts as a shared, empty, unmodifiable sentinel; holding
 * that exact instance means children were never set. Copies give a set list its own list object,
 * and equality matches children by name regardless of order.
 */
package com.jalnetor.clouds.model;

import com.jalnetor.clouds.utils.ItemUtils;
import com.jalnetor.commons.utils.CommonUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Folder extends Item {
	/**
	 * Shared by all folders and compared by reference, so an ordinary empty list assigned to
	 * children still counts as set.
	 */
	private static final List<Item> EMPTY_CHILDREN = Collections.unmodifiableList(new ArrayList<Item>());

	/** Значение -- список {@link #EMPTY_CHILDREN} по умолчанию. */
	public List<Item> children = EMPTY_CHILDREN;

	@Override
	public Item copy() {
		// Routes Item.copy, and so clone, through cloneWithChildren.
		return cloneWithChildren();
	}

	public Folder(String path, String id) {
		super(path, id);
	}

	public Folder(String path) {
		super(path);
	}

	public boolean hasChildren() {
		// Tests identity, not size: an assigned empty list still returns true.
		return children != EMPTY_CHILDREN;
	}

	/** Установка children в состояние по умолчанию. */
	public void clearChildren() {
		children = EMPTY_CHILDREN;
	}

	@Override
	public String toString() {
		return String.format("%s. Contents: %d [%b]", super.toString(), children.size(), hasChildren());
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof Folder))
			return false;
		Folder other = (Folder) o;
		if (!super.equals(o))
			return false;
		// The same list instance, including both holding the sentinel, counts as equal.
		if (children == other.children)
			return true;
		if (children == null || other.children == null)
			return false;
		if (other.children.size() != children.size())
			return false;
		// Each child is found by name in the other list, so order may differ: [a, b] equals [b, a]
		// when same-named children are equal.
		for (Item item : children) {
			Item otherItem = ItemUtils.findByName(other.children, item.getName());
			if (otherItem == null)
				return false;
			if (item.equals(otherItem))
				continue;
			return false;
		}
		return true;
	}

	public Folder cloneWithChildren() {
		Folder item = (Folder) super.copy();
		// The shallow clone would share the list, so a set list is replaced via
		// CommonUtils.copyToList; the sentinel stays, keeping hasChildren false on the clone.
		if (item.children != EMPTY_CHILDREN)
			item.children = CommonUtils.copyToList(item.children);
		return item;
	}
}

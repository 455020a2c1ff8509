/*
 * Base cloud tree node holding path, remote id, date and parent folder. The name comes from the
 * path, and equality compares date, path, id and the parent's path and id. Copying uses
 * Object.clone, so copies are shallow and share parent and date.
 */
package com.jalnetor.clouds.model;

import com.jalnetor.commons.utils.CommonUtils;
import com.jalnetor.commons.utils.CompareUtils;
import com.jalnetor.pub.commons.utils.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Item implements Cloneable {
	private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

	@Override
	public Object clone() throws CloneNotSupportedException {
		return copy();
	}

	public Date date;

	/** Родительская папка. */
	public Folder parent;

	/** Путь элемента в облаке. */
	public String path;

	/** Идентификатор в облаке. */
	public String remoteId;

	public Item(String path) {
		this.path = path;
		remoteId = null;
	}

	public Item(String path, String id) {
		this.path = path;
		remoteId = id;
	}

	/**
	 * Returns the last path segment, ignoring one trailing slash: "/a/b/" trims to "/a/b" and
	 * yields "b"; "file.txt" has index -1 and yields the whole string.
	 */
	public String getName() {
		if (CommonUtils.isEmptyString(path))
			return "";
		int index = path.lastIndexOf('/');
		if (index == path.length() - 1) {
			String trimmed = path.substring(0, index);
			index = trimmed.lastIndexOf('/');
			return trimmed.substring(index + 1);
		}
		return path.substring(index + 1);
	}

	@Override
	public String toString() {
		return String.format("Name: %s. Date: %s. Parent: %s. Id: %s",
				getName(),
				date == null ? "" : dateFormat.format(date),
				parent == null ? null : parent.getName(),
				remoteId
		);
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof Item))
			return false;
		Item item = (Item) o;
		// Dates match when both are null, are the same instance, or hold equal millisecond times.
		if (!(date == item.date
				|| date != null && item.date != null && CompareUtils.signCompareLongs(date.getTime(), item.date.getTime()) == 0
		))
			return false;
		if (!StringUtils.equals(path, item.path))
			return false;
		if (!StringUtils.equals(remoteId, item.remoteId))
			return false;
		// The parent is compared by path and id only, not by a recursive equals, so the walk never
		// climbs the tree.
		if (parent == item.parent)
			return true;
		if (parent != null && item.parent != null)
			return StringUtils.equals(parent.path, item.parent.path)
					&& StringUtils.equals(parent.remoteId, item.parent.remoteId);
		return false;
	}

	public Item copy() {
		try {
			return (Item) super.clone();
		} catch (CloneNotSupportedException e) {
			// Item implements Cloneable, so this is reached only if clone fails anyway; wrapping
			// keeps copy free of checked exceptions.
			throw new RuntimeException(e);
		}
	}
}

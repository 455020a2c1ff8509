/*
 * Builds a tree node for an album or a collection, with a name taken from its title and an indent
 * of four spaces per level. Nodes link through parent and children, and compareTo orders them so a
 * tree sorts depth-first: siblings by name, each ancestor before its descendants. Indent strings
 * are shared through a lazily built static cache keyed by level.
 */
package com.jalnetor.syncforflickr.commons.entity;

import com.jalnetor.syncforflickr.commons.entity.enums.ContainerType;
import com.jalnetor.syncforflickr.entity.album.PhotoCollection;
import com.jalnetor.syncforflickr.entity.album.PhotoSet;
import com.jalnetor.yura.commons.helpers.CollectionUtils2;
import com.jalnetor.yura.commons.helpers.CoreUtils;

import java.util.Collection;
import java.util.List;
import java.util.Map;

public class CollectionNode implements Comparable {

	public String name;
	public ContainerType kind;
	public int level;
	public PhotoSet album;
	public PhotoCollection collection;
	public String indent;

	public CollectionNode parent;
	public List<CollectionNode> children;
	public boolean checked;

	private static Map<Integer, String> indentCache;
	private static final String indentUnit = "    ";

	@Override
	public int compareTo(Object another) {
		return compareName((CollectionNode) another);
	}

	public CollectionNode(PhotoSet album, int level) {
		this.album = album;
		this.kind = ContainerType.album;
		setLevel(level);
	}

	public CollectionNode(PhotoCollection collection, int level) {
		this.collection = collection;
		this.kind = ContainerType.collection;
		setLevel(level);
	}

	public boolean isRoot() {
		return album.id == null;
	}

	public int compareName(CollectionNode node) {
		// Two top-level nodes are ordered by name alone.
		if (parent == null && node.parent == null) {
			return CollectionUtils2.compareStrings(this.name, node.name);
		}
		// Example: A at level 2 under X at level 1 under root R, against B at level 1 under R.
		// Both are lifted to level 1, giving X and B, whose shared parent R makes the result
		// compare X with B.
		int level = Math.min(this.level, node.level);
		CollectionNode sp1 = findAncestor(this, level);
		CollectionNode sp2 = findAncestor(node, level);
		if (sp1.parent == null) {
			return CollectionUtils2.compareStrings(sp1.name, sp2.name);
		}
		// One node is an ancestor of the other, so the shallower one sorts first.
		if (sp1 == sp2) {
			return CollectionUtils2.compareInts(this.level, node.level);
		}
		// climb until both nodes share the same parent, then order the siblings by name
		while (true) {
			CollectionNode parent1 = sp1.parent;
			CollectionNode parent2 = sp2.parent;
			if (parent1 == parent2) {
				return CollectionUtils2.compareStrings(sp1.name, sp2.name);
			}
			sp1 = parent1;
			sp2 = parent2;
		}
	}

	/**
	 * Precondition: following parent from s must reach a node at exactly this level, otherwise it
	 * runs into a null parent.
	 */
	private CollectionNode findAncestor(CollectionNode s, int level) {
		return s.level != level ? findAncestor(s.parent, level) : s;
	}

	private String defaultName() {
		return kind == ContainerType.collection ? this.collection.title : this.album.title;
	}

	/**
	 * Also sets name from the title, so the album or collection field must be assigned before this
	 * call.
	 */
	private void setLevel(int level) {
		this.level = level;
		this.name = defaultName();
		StringBuilder buf = new StringBuilder();
		for (int i = 0; i < level; i++) {
			buf.append(indentUnit);
		}
		this.indent = getIndent(level);
	}

	@Override
	public String toString() {
		return String.format("Name: %s. IsCollection: %s. Lvl: %d. Parent: [%s]. Childs: %s", name,
			kind == ContainerType.collection, level, parent == null ? "" : parent.name,
			CoreUtils.sizeText((Collection) children));
	}

	private static String getIndent(int level) {
		if (indentCache == null) {
			indentCache = CoreUtils.newHashMap();
		}
		String indent = indentCache.get(level);
		if (indent == null) {
			// Extends the cached level-1 string when present, so level 2 with level 1 cached
			// appends one unit to get eight spaces. Otherwise the unit is repeated level times,
			// and levels of zero or below get the empty string.
			if (level > 0) {
				indent = indentCache.get(level - 1);
				if (indent == null) {
					StringBuilder buf = new StringBuilder();
					for (int i = 0; i < level; i++) {
						buf.append(indentUnit);
					}
					indent = buf.toString();
				} else {
					indent += indentUnit;
				}
			} else {
				indent = "";
			}
			indentCache.put(level, indent);
		}
		return indent;
	}

	/**
	 * The next getIndent call recreates the cache.
	 */
	public static void clearIndentCache() {
		indentCache = null;
	}
}

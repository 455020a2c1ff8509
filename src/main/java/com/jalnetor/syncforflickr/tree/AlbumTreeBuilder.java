/*
 * Builds and reshapes the flat, sorted list of CollectionNode rows that the album tree screen
 * shows. merge combines local albums with the stored remote collections. It drops local album
 * names that now exist remotely and updates the saved name list in settings. flatten walks that
 * list and inserts child nodes under expanded (checked) collections. It also strips the
 * descendants of collapsed ones, keeping each node's children and parent links in step. addAlbum
 * inserts a new top-level album, and filterVisible keeps only root nodes. Every public result goes
 * through sortItems, so row order comes from CollectionNode's natural ordering.
 */
package com.jalnetor.syncforflickr.tree;

import static com.jalnetor.syncforflickr.database.SyncDatabases.getSettings;
import static com.jalnetor.yura.commons.helpers.CoreUtils.filter;
import static com.jalnetor.yura.commons.helpers.CoreUtils.firstOrNull;
import static com.jalnetor.yura.commons.helpers.CoreUtils.isEmpty;
import static com.jalnetor.yura.commons.helpers.CoreUtils.isNotEmpty;
import static com.jalnetor.yura.commons.helpers.CoreUtils.mapToList;
import static com.jalnetor.yura.commons.helpers.CoreUtils.newArrayList;
import static com.jalnetor.yura.commons.helpers.CoreUtils.newList;
import static com.jalnetor.yura.commons.helpers.CoreUtils.newSet;

import com.jalnetor.syncforflickr.commons.entity.Album;
import com.jalnetor.syncforflickr.commons.entity.CollectionNode;
import com.jalnetor.syncforflickr.commons.entity.enums.ContainerType;
import com.jalnetor.syncforflickr.entity.album.PhotoCollection;
import com.jalnetor.syncforflickr.entity.album.PhotoSet;
import com.jalnetor.syncforflickr.extractors.ItemExtractors;
import com.elmelia.holder.Holder;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class AlbumTreeBuilder {

	/**
	 * Returns null only when both inputs are null. The first element of storedItems is removed
	 * from the caller's own list, so the caller must not rely on its contents afterwards.
	 */
	public List<CollectionNode> merge(List<CollectionNode> srcItems, List<PhotoCollection> storedItems) {
		if (srcItems == null && storedItems == null)
			return null;

		// Without source rows, local albums are rebuilt from the saved names. With source rows,
		// only their album nodes that have no id are carried over.
		List<CollectionNode> root = srcItems == null ? buildStoredAlbums(storedItems) : copyRootAlbums(srcItems);
		pruneStoredNames(root, storedItems);

		if (!isEmpty(storedItems)) {
			List<CollectionNode> mergedItems = newArrayList(root);
			PhotoCollection collection = storedItems.remove(0);

			// A first collection with a null id acts as a container: its photo sets become level-0
			// rows and the collection itself is not shown. A collection with an id is shown as one
			// row.
			if (collection.id == null) {
				for (PhotoSet subCollection : collection.photoSets) {
					mergedItems.add(new CollectionNode(subCollection, 0));
				}
			} else {
				mergedItems.add(new CollectionNode(collection, 0));
			}

			for (PhotoCollection collection2 : storedItems) {
				mergedItems.add(new CollectionNode(collection2, 0));
			}

			return sortItems(mergedItems);
		}

		return root;
	}

	/**
	 * Keeps a node only when its isRoot() is true; see VisibilityFilter.
	 */
	public List<CollectionNode> filterVisible(List<CollectionNode> source) {
		return filter(source, new VisibilityFilter(this));
	}

	public List<CollectionNode> flatten(List<CollectionNode> source) {
		List<CollectionNode> ready = newList();
		// expandItems may remove nodes from source, so the caller's list can change.
		expandItems(ready, source);

		return sortItems(ready);
	}

	/**
	 * The new album's sorted position is written into album_outIndex so the caller can scroll to
	 * it or select it.
	 */
	public List<CollectionNode> addAlbum(List<CollectionNode> source, String title, Holder<Integer> album_outIndex) {
		List<CollectionNode> ready = newArrayList(source);
		Album album = new Album(title);
		CollectionNode node = new CollectionNode(album, 0);
		ready.add(node);
		ready = sortItems(ready);
		album_outIndex.value = ready.indexOf(node);

		return ready;
	}

	/**
	 * Only the photo sets of the first stored collection are checked. For example, with saved
	 * names [A, B] and photo sets titled B and C, the local album row B is removed, and [A] is
	 * saved back to settings. Settings are written only when at least one name matched.
	 */
	private void pruneStoredNames(List<CollectionNode> srcItems, List<PhotoCollection> storedItems) {
		PhotoCollection rootCollection = firstOrNull(storedItems);

		if (rootCollection == null || isEmpty(rootCollection.photoSets))
			return;

		List<String> storedNames = getSettings().storedNames();
		Set<String> deletedNames = newSet();

		for (PhotoSet set : rootCollection.photoSets) {
			String title = set.title;

			if (!storedNames.contains(title))
				continue;

			deletedNames.add(title);
			for (Iterator<CollectionNode> it = srcItems.iterator(); it.hasNext();) {
				CollectionNode item = it.next();

				if (item.kind == ContainerType.album && title.equals(item.album.title))
					it.remove();
			}
		}

		if (!deletedNames.isEmpty()) {
			storedNames.removeAll(deletedNames);
			getSettings().saveStoredNames(storedNames);
		}
	}

	/**
	 * Each node is added to ready before its children are handled, so new child nodes land
	 * directly after their parent before the final sort. Album nodes are leaves and are never
	 * expanded.
	 */
	private void expandItems(List<CollectionNode> ready, List<CollectionNode> source) {
		for (CollectionNode collection : source) {
			ready.add(collection);

			if (collection.kind == ContainerType.album)
				continue;

			if (collection.checked) {
				// Children are built only when the list is null. An already expanded collection
				// keeps its existing child nodes, which are expected to be in source already.
				// Photo sets come before sub-collections, each one level deeper than the parent.
				if (collection.children == null) {
					collection.children = newList();

					if (collection.collection.photoSets != null) {
						for (PhotoSet child : collection.collection.photoSets) {
							CollectionNode childNode = new CollectionNode(child, collection.level + 1);
							childNode.parent = collection;
							ready.add(childNode);
							collection.children.add(childNode);
						}
					}

					if (collection.collection.subCollections != null) {
						for (PhotoCollection child : collection.collection.subCollections) {
							CollectionNode child_node = new CollectionNode(child, collection.level + 1);
							child_node.parent = collection;
							ready.add(child_node);
							collection.children.add(child_node);

						}
					}
				}
			} else if (isNotEmpty(collection.children)) {
				// collapsed node: drop its descendants and continue with what is left
				collapseItems(source, collection.children);
				// Clearing children lets a later expand rebuild them from the collection's data.
				// Nodes already copied into ready are removed from source, and the recursive call
				// processes what remains. The loop then stops instead of going on over the list it
				// just changed.
				collection.children = null;
				source.removeAll(ready);
				expandItems(ready, source);
				break;
			}
		}
	}

	/**
	 * Removes each level of descendants from collections and clears every child's children link,
	 * depth first, so no grandchild stays visible or stays linked.
	 */
	private void collapseItems(List<CollectionNode> collections, List<CollectionNode> children) {
		if (isEmpty(children))
			return;

		collections.removeAll(children);

		for (CollectionNode node : children) {
			collapseItems(collections, node.children);
			node.children = null;
		}

	}

	/**
	 * Fresh level-0 nodes are created, so the old nodes' level and links are not carried over.
	 */
	private List<CollectionNode> copyRootAlbums(List<CollectionNode> srcItems) {
		List<CollectionNode> result = newList();

		if (srcItems != null) {
			for (CollectionNode item : srcItems) {
				if (item.kind == ContainerType.album && item.album.id == null) {
					result.add(new CollectionNode(item.album, 0));
				}
			}
		}

		return result;
	}

	/**
	 * A saved name becomes a local album row only if no photo set anywhere in the stored tree has
	 * that title. For example, saved [A, B] against a remote set titled A yields one row, B.
	 */
	private List<CollectionNode> buildStoredAlbums(List<PhotoCollection> storedItems) {
		List<CollectionNode> result = newList();
		List<String> storedNames = getSettings().storedNames();
		Set<String> existingNames = newSet();
		collectNames(existingNames, storedItems);

		for (String title : storedNames) {
			if (!existingNames.contains(title)) {
				Album album = new Album(title);
				result.add(new CollectionNode(album, 0));
			}
		}

		return result;
	}

	/**
	 * Recurses through subCollections so photo-set titles at every depth count as existing.
	 */
	private void collectNames(Set<String> existingNames, List<PhotoCollection> storedItems) {
		if (isEmpty(storedItems))
			return;

		for (PhotoCollection collection : storedItems) {
			existingNames.addAll(mapToList(collection.photoSets, ItemExtractors.entityTitleExtractor));

			if (collection.subCollections != null) {
				collectNames(existingNames, collection.subCollections);
			}
		}
	}

	/**
	 * Sorts in place and returns the same list.
	 */
	private List<CollectionNode> sortItems(List<CollectionNode> source) {
		Collections.sort(source);
		return source;
	}

}

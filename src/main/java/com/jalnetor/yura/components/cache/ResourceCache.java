/*
 * Keeps one lazily created value for each id given to the constructor, held in a list that runs
 * parallel to the ids array. Subclasses supply create.
 */
package com.jalnetor.yura.components.cache;

import com.jalnetor.yura.commons.ResourceHelper;
import com.jalnetor.yura.commons.error.Casts;

import java.util.ArrayList;
import java.util.List;

abstract class ResourceCache<T> {
	private final int[] ids;
	private final List<T> cached;

	public ResourceCache(int... ids) {
		this.ids = ids;
		// Filling the list with nulls lets get call set(i), and a null entry marks a value that
		// has not been created yet.
		this.cached = new ArrayList<T>(ids.length);
		for (int i = 0; i < ids.length; i++) {
			cached.add(null);
		}
	}

	protected abstract T create(int id);

	public T get(int resourceId) {
		for (int i = 0; i < ids.length; i++) {
			if (ids[i] != resourceId) {
				continue;
			}

			T item = cached.get(i);
			// If create returns null, nothing is cached and the next get calls create again.
			if (item == null) {
				item = create(ids[i]);
				cached.set(i, item);
			}
			return item;
		}
		// Ids not given to the constructor are not cached; they go to ResourceHelper.getResource
		// on every call and are cast to T.
		return Casts.cast(ResourceHelper.getResource(resourceId));
	}
}

/*
 * Strategy that returns the items matching a text query from a collection.
 */
package com.jalnetor.syncforflickr.loaders.params;

import java.util.Collection;
import java.util.List;

public interface TextSearcher<T> {

	List<T> search(Collection<T> items, String query);

}

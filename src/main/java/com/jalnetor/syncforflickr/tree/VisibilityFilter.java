/*
 * Predicate used by filterVisible that keeps a node exactly when its isRoot() reports true.
 */
package com.jalnetor.syncforflickr.tree;

import com.jalnetor.syncforflickr.commons.entity.CollectionNode;
import com.elmelia.Converter;

class VisibilityFilter implements Converter<CollectionNode, Boolean> {

	final AlbumTreeBuilder builder;

	VisibilityFilter(AlbumTreeBuilder builder_) {
		builder = builder_;
	}

	@Override
	public Boolean convert(CollectionNode item) {
		return item.isRoot();
	}

}

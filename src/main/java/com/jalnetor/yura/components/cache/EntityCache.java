/*
 * A ResourceCache of Resolution values, each built by Resolution.createSquareFromId on first
 * request; subclasses can override createEntity to change this.
 */
package com.jalnetor.yura.components.cache;

import com.jalnetor.yura.commons.entity.Resolution;

public class EntityCache extends ResourceCache<Resolution> {
	public EntityCache(int... ids) {
		super(ids);
	}

	@Override
	protected Resolution create(int id) {
		return createEntity(id);
	}

	protected Resolution createEntity(int id) {
		return Resolution.createSquareFromId(id);
	}
}

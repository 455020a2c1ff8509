/*
 * Supplies EntityRegistry with its repositories, its DatabaseHolder, and a shutdown step that runs
 * on close.
 */
package com.jalnetor.yura.registry;

import com.jalnetor.yura.db.entity.DbEntity;

public interface RegistryProvider {
	void shutdown();

	Iterable<EntityRepository<? extends DbEntity>> getEntries();

	DatabaseHolder createHolder();
}

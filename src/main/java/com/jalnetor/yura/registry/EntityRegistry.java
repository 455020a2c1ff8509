/*
 * Static entry point for saving and deleting entities. A RegistryProvider set through setProvider
 * supplies the repositories and the DatabaseHolder, and both are built lazily on first use.
 * Repositories are cached in a map keyed by getEntityType(), and each row goes to the repository
 * whose key equals the row's getKind(). close closes the database, shuts the provider down and
 * drops the holder and the map, so the next call rebuilds both from the same provider.
 */
package com.jalnetor.yura.registry;

import com.jalnetor.yura.commons.exception.NotImplementedException;
import com.jalnetor.yura.commons.helpers.CoreUtils;
import com.jalnetor.yura.db.entity.DbEntity;
import com.elmelia.db.Database;

import java.util.Collection;
import java.util.List;
import java.util.Map;

public class EntityRegistry {
	private static Map<Integer, EntityRepository<? extends DbEntity>> handlers;

	private static DatabaseHolder holder;
	private static RegistryProvider provider;

	public static final Database getDatabase() {
		return getHolder().getDatabase();
	}

	public static DatabaseHolder getHolder() {
		// Not synchronized, and setProvider must have run before the first call.
		if (holder == null) {
			holder = provider.createHolder();
		}
		return holder;
	}

	@SafeVarargs
	public static <T extends DbEntity> void register(final T... entities) {
		Collection<T> list = CoreUtils.asListCopy(entities);
		register(list);
	}

	public static <T extends DbEntity> void register(
			Collection<? extends T> rows) {
		register(rows, false);
	}

	/**
	 * Only the first row's kind picks the repository, so every row in one call must share that
	 * kind. A kind with no repository raises NotImplementedException, and an empty collection
	 * returns at once.
	 */
	public static synchronized <T extends DbEntity> void register(
			Collection<? extends T> rows, boolean async) {
		if (CoreUtils.isEmptyCollection(rows)) {
			return;
		}

		T row = CoreUtils.firstOrNull(rows);
		EntityRepository<T> p = findHandler(row);
		if (p == null) {
			throw new NotImplementedException(row);
		}

		p.saveAllRows(rows, async);
	}

	public static synchronized <T extends DbEntity> void start(T row) {
		EntityRepository<T> p = findHandler(row);
		if (p == null) {
			throw new NotImplementedException(row);
		}

		p.save(row);
	}

	public static synchronized <T extends DbEntity> void unregister(T row) {
		getHandlers();

		EntityRepository<T> p = findHandler(row);
		if (p == null) {
			throw new NotImplementedException(row);
		}

		p.deleteRow(row);
	}

	public static <T extends DbEntity> EntityRepository<T> findByName(
			String tableName) {
		Map<Integer, EntityRepository<? extends DbEntity>> map = getHandlers();
		if (map == null) {
			return null;
		}

		for (EntityRepository<? extends DbEntity> p : map.values()) {
			if (CoreUtils.containsItem(p.getTableName(), tableName)) {
				EntityRepository<T> c = (EntityRepository<T>) p;
				return c;
			}
		}

		return null;
	}

	/**
	 * Reads the provider's entries afresh instead of the cached map. Returns null when no provider
	 * is set or the provider returns no entries.
	 */
	public static List<EntityRepository<? extends DbEntity>> getAll() {
		if (provider == null) {
			return null;
		}

		Iterable<EntityRepository<? extends DbEntity>> all = provider
				.getEntries();
		return all == null ? null : CoreUtils.toList2(all.iterator());
	}

	/**
	 * Does nothing until a lookup has built the map.
	 */
	public static final void stopAll() {
		if (handlers == null) {
			return;
		}

		for (EntityRepository<? extends DbEntity> p : handlers.values()) {
			p.resetChangeCount();
		}
	}

	public static final void close() {
		if (holder == null) {
			return;
		}

		holder.getDatabase().close();
		provider.shutdown();
		// provider is kept, so the registry can be used again after close.
		holder = null;
		handlers = null;
	}

	protected static void setProvider(
			RegistryProvider provider) {
		EntityRegistry.provider = provider;
	}

	private static Map<Integer, EntityRepository<? extends DbEntity>> getHandlers() {
		if (handlers == null && provider != null) {
			handlers = CoreUtils.newMap();

			// A later repository with the same entity type replaces the earlier one in the map.
			for (EntityRepository<? extends DbEntity> matcher : provider.getEntries()) {
				handlers.put(matcher.getEntityType(), matcher);
			}
		}
		return handlers;
	}

	private static <T extends DbEntity> EntityRepository<T> findHandler(T row) {
		Map<Integer, EntityRepository<? extends DbEntity>> handlers = getHandlers();
		return (EntityRepository<T>) handlers.get(row.getKind());
	}
}

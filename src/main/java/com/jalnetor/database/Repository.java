/*
 * Generic base for table access. Subclasses supply the table name, the columns, a database handle
 * and row conversion, and this class builds insert, update, select and delete queries on that
 * handle. Reads go through RowMapper, which calls back into fromCursor via readRow. save picks
 * insert or update from the entity id and wraps the work in a transaction on the same handle.
 * Large deletes are split into batches by BatchProcessor, and each batch goes to ListCallback.
 */
package com.jalnetor.database;

import android.database.Cursor;

import com.jalnetor.commons.batch.BatchBlock;
import com.jalnetor.commons.batch.BatchProcessor;
import com.jalnetor.commons.utils.CommonUtils;
import com.jalnetor.commons.utils.DbUtils;
import com.jalnetor.pub.commons.utils.StringUtils;
import com.elmelia.database.ColumnReader;
import com.elmelia.database.Database;
import com.elmelia.database.QueryHelper;
import com.elmelia.database.rows.CursorMapper;

import java.util.List;

public abstract class Repository<T extends Entity> {
	private static final String ID_COLUMN = "id";
	/**
	 * Receives this before construction ends; it only calls back when a query maps rows.
	 */
	protected CursorMapper<T> rowMapper = new RowMapper(this);

	protected abstract T fromCursor(ColumnReader reader);

	protected abstract Database createTransaction();

	protected abstract void fillValues(QueryHelper query, T item);

	protected abstract String getTableName();

	protected abstract String[] getColumnNames();

	/**
	 * Assigned while the base constructor runs, so createTransaction must not depend on fields the
	 * subclass sets in its own constructor.
	 */
	protected Database transaction = createTransaction();

	private List<String> cachedIds;

	public QueryHelper newQuery() {
		QueryHelper query = new QueryHelper(transaction, rowMapper);
		return query;
	}

	public List<String> getColumns() {
		// Column names are read once and reused on every later call.
		if (cachedIds == null) {
			String[] result = getColumnNames();
			List<String> list = CommonUtils.asListOrEmpty(result);
			cachedIds = list;
		}
		return cachedIds;
	}

	public void saveAll(List<T> list) {
		// The outer transaction ties all the saves together; each save opens its own transaction
		// inside this one.
		transaction.beginTransaction();

		try {
			for (T item : list) {
				save(item);
			}

			// Reached only if every save returned without throwing; otherwise endTransaction runs
			// without the success mark.
			transaction.setTransactionSuccessful();
		} finally {
			transaction.endTransaction();
		}
	}

	public void save(T item) {
		transaction.beginTransaction();

		try {
			// An id of -1 marks an entity that is not stored yet.
			if (item.id == -1) {
				insert(item);
			} else {
				update(item);
			}

			transaction.setTransactionSuccessful();
		} finally {
			transaction.endTransaction();
		}
	}

	private void insert(T item) {
		QueryHelper query = newQuery();
		fillValues(query, item);
		query.insert(getTableName()).execute();
		// The generated id is read from the same handle right after the insert and stored in the
		// entity, so a later save of that entity updates it.
		int itemId = DbUtils.getLastInsertId(transaction);
		item.id = itemId;
	}

	private void update(T item) {
		QueryHelper query = newQuery();
		fillValues(query, item);
		// The id becomes text for the where clause, so 42 becomes "42".
		query.update(getTableName()).whereEquals(ID_COLUMN, item.id + "").execute();
	}

	public QueryHelper selectQuery() {
		QueryHelper result = newQuery().selectFrom(getTableName()).columns(getColumnNames());
		return result;
	}

	@SuppressWarnings("unchecked")
	public T findById(int id) {
		// The unchecked cast relies on rowMapper producing T for each row.
		T item = (T) selectQuery().whereEquals(ID_COLUMN, id).first();
		return item;
	}

	@SuppressWarnings("unchecked")
	public T findByStringId(String id) {
		T item = (T) selectQuery().whereEquals(ID_COLUMN, id).first();
		return item;
	}

	public List<T> findByIds(List<String> ids) {
		List<T> list = selectQuery().whereIn(ID_COLUMN, ids).toList();
		return list;
	}

	public List<T> findAll() {
		List<T> list = selectQuery().toList();
		return list;
	}

	public List<T> findAllByInt(int value) {
		// The argument caps the number of rows returned, so 10 returns at most 10.
		List<T> list = selectQuery().limit(value).toList();
		return list;
	}

	/**
	 * Called by RowMapper for each cursor row; fromCursor reads the columns through a ColumnReader
	 * wrapping the cursor.
	 */
	T readRow(Cursor cursor) {
		T item = fromCursor(new ColumnReader(cursor));
		return item;
	}

	/**
	 * These let callers group several operations in one transaction on the shared handle; each
	 * begin needs a matching end.
	 */
	public void beginTransaction() {
		transaction.beginTransaction();
	}

	public void endTransaction() {
		transaction.endTransaction();
	}

	public void setTransactionSuccessful() {
		transaction.setTransactionSuccessful();
	}

	/**
	 * Both overloads pass the shared handle to BatchProcessor along with the records and the
	 * callback.
	 */
	protected <T1> void runBatch(List<T1> records, BatchBlock<List<T1>> callback) {
		BatchProcessor.processInBatches(transaction, records, callback);
	}

	protected <T1> void runBatch(T1[] records, BatchBlock<List<T1>> callback) {
		BatchProcessor.processInBatches(transaction, records, callback);
	}

	public void delete(T item) {
		newQuery().delete(getTableName()).whereEquals(ID_COLUMN, item.id).execute();
	}

	public void deleteAll(List<T> list) {
		// Ids are converted to text and deleted in batches, not in one statement.
		List<String> ids = toIdList(list);
		deleteIds(ids);
	}

	protected List<String> toIdList(List<T> list) {
		List<String> ids = CommonUtils.newArrayList();
		for (T item : list) {
			ids.add(item.id + "");
		}
		return ids;
	}

	public void deleteIds(List<String> ids) {
		deleteWhereInBatched(ID_COLUMN, ids);
	}

	public void deleteWhereInBatched(String columnName, List<String> ids) {
		runBatch(ids, new ListCallback(this, columnName));
	}

	/**
	 * Package-private so ListCallback can call it; deletes one batch with a single IN condition.
	 */
	final void deleteWhereIn(String column, List<String> ids) {
		newQuery().delete(getTableName()).whereIn(column, ids).execute();
	}

	public void deleteWhereQuery(String column, QueryHelper query) {
		newQuery().delete(getTableName()).whereInSubquery(column, query).execute();
	}

	public QueryHelper newUpdate() {
		QueryHelper query = newQuery().update(getTableName());
		return query;
	}

	/**
	 * If the runnable throws, success is never marked, and the exception propagates after
	 * endTransaction runs.
	 */
	public void runInTransaction(Runnable runnable) {
		transaction.beginTransaction();

		try {
			runnable.run();
			transaction.setTransactionSuccessful();
		} finally {
			transaction.endTransaction();
		}
	}

	public int countWhere() {
		// Counts all rows of the table, with no condition applied.
		int count = newQuery().selectFrom(getTableName()).count();
		return count;
	}

	public QueryHelper newInsert() {
		QueryHelper query = newQuery().insert(getTableName());
		return query;
	}

	public QueryHelper newDelete() {
		QueryHelper query = newQuery().delete(getTableName());
		return query;
	}

	protected String qualifyColumns(String prefix) {
		// With prefix "t" and columns [a, b], joining gives "a, t.b" and the format gives "t.a,
		// t.b".
		String join = String.format(", %s.", prefix);
		String s = StringUtils.join(getColumns(), join);
		String q = String.format("%s.%s", prefix, s);
		return q;
	}

	public int count() {
		// Returns the change count that DbUtils reads from the shared handle; countWhere is the
		// method that counts table rows.
		return DbUtils.getChangeCount(transaction);
	}
}

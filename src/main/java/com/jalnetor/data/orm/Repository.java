package com.jalnetor.data.orm;

import android.database.Cursor;

import com.elmelia.database.Database;
import com.elmelia.database.DbCursor;
import com.elmelia.database.ValuesBuilder;
import com.elmelia.database.rows.CursorMapper;
import com.elmelia.db.CursorRow;
import com.elmelia.db.QueryBuilder;
import com.elmelia.db.mapping.RowMapper;
import com.jalnetor.commons.utils.DbUtils;

import java.util.List;

/**
 * Хранилище записей одной таблицы. Столбцы getColumns() читаются по порядку, первым идёт id.
 */
public abstract class Repository<T extends Record> {

	protected abstract Database getDatabase();

	protected abstract T read(DbCursor c);

	protected abstract void write(ValuesBuilder q, T r);

	protected abstract String getTableName();

	protected abstract String[] getColumns();

	public List<T> getAll() {
		return statement().select(getColumns()).list();
	}

	public void save(T r) {
		QueryBuilder q = statement();
		write(q, r);
		if (r.id == -1) {
			q.insert().execute();
			r.id = DbUtils.getLastInsertId(getDatabase());
		} else {
			q.update(getTableName()).whereEquals("id", r.id).execute();
		}
	}

	public void saveAll(List<T> records) {
		for (T r : records) {
			save(r);
		}
	}

	// Выполняет задачу в одной транзакции.
	public void run(Runnable task) {
		Database db = getDatabase();
		db.beginTransaction();
		try {
			task.run();
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}

	protected QueryBuilder statement() {
		return new QueryBuilder(getDatabase(), getTableName(), new RecordMapper());
	}

	private class RecordMapper implements RowMapper<T> {
		@Override
		public T map(Cursor cursor) {
			return read(new CursorRow(cursor));
		}
	}
}

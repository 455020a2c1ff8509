package com.elmelia.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.elmelia.db.mapping.RowMapper;
import com.elmelia.db.mapping.RowMappers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

/** The rules of the table and query builders, on a real SQLite database. */
@RunWith(RobolectricTestRunner.class)
public class QueryBuilderTest {
	private static final RowMapper<String> ROW = new RowMapper<String>() {
		@Override
		public String map(Cursor cursor) {
			CursorRow row = new CursorRow(cursor);
			return row.getId() + ":" + row.readString() + ":" + row.readInt(-1);
		}
	};

	private Database db;

	@Before
	public void createTable() {
		db = new Database(SQLiteDatabase.create(null));
		TableBuilder table = new TableBuilder("items");
		table.addId();
		table.addText("name");
		table.addInteger("size");
		table.addDate("created");
		for (String sql : table.buildSql()) {
			db.exec(sql);
		}
	}

	@After
	public void close() {
		db.close();
	}

	private void insert(String name, Integer size) {
		query().set("name", name).set("size", size).insert().execute();
	}

	private QueryBuilder query() {
		return new QueryBuilder(db, "items", ROW);
	}

	@Test
	public void tableBuilderPutsTheIdFirstAndColumnsInOrder() {
		TableBuilder table = new TableBuilder("t");
		table.addId();
		table.addText("a");
		table.addDate("d");
		assertEquals(Arrays.asList("CREATE TABLE t (id INTEGER PRIMARY KEY AUTOINCREMENT, a TEXT, d INTEGER)"), table.buildSql());
	}

	@Test
	public void preparedTableColumnsDropTheOldTableFirst() {
		TableColumns columns = new TableColumns("version");
		columns.prepare();
		columns.add("version");
		assertEquals(Arrays.asList("DROP TABLE IF EXISTS version", "CREATE TABLE version (version TEXT)"), columns.toSql());
	}

	@Test
	public void insertedIdsAreReadFirst() {
		insert("a", 1);
		insert("b", 2);
		assertEquals(Arrays.asList("1:a:1", "2:b:2"), query().select("id", "name", "size").orderBy("id").list());
	}

	@Test
	public void conditionsAreJoinedWithAnd() {
		insert("a", 1);
		insert("a", 2);
		insert("b", 2);
		List<String> rows = query().select("id", "name", "size").whereEquals("name", "a").where("size > ?", new Object[] { 1 }).list();
		assertEquals(Arrays.asList("2:a:2"), rows);
	}

	@Test
	public void equalsNullMatchesNullValues() {
		insert("a", null);
		insert("b", 2);
		assertEquals(Arrays.asList("1:a:-1"), query().select("id", "name", "size").whereEquals("size", null).list());
	}

	@Test
	public void orderByReplacesAndThenOrderByAppends() {
		insert("b", 1);
		insert("a", 2);
		insert("a", 1);
		List<String> rows = query().select("id", "name", "size").orderBy("size").orderBy("name").thenOrderBy("size").list();
		assertEquals(Arrays.asList("3:a:1", "2:a:2", "1:b:1"), rows);
	}

	@Test
	public void offsetWorksWithoutLimit() {
		insert("a", 1);
		insert("b", 2);
		insert("c", 3);
		assertEquals(Arrays.asList("2:b:2", "3:c:3"), query().select("id", "name", "size").orderBy("id").offset(1).list());
	}

	@Test
	public void updateAndDeleteTouchOnlyMatchingRows() {
		insert("a", 1);
		insert("b", 2);
		insert("c", 3);
		query().set("size", 9).update("items").whereIn("name", Arrays.asList("a", "c")).execute();
		query().deleteFrom("items").whereEquals("name", "b").execute();
		assertEquals(Arrays.asList("1:a:9", "3:c:9"), query().select("id", "name", "size").orderBy("id").list());
		assertEquals(2, query().count());
	}

	@Test
	public void subqueryConditionCarriesItsArguments() {
		insert("a", 1);
		insert("b", 2);
		QueryBuilder ids = new QueryBuilder(db, "items", RowMappers.ID_ROWS).select("id").whereEquals("name", "b");
		query().delete().whereIn("id", ids).execute();
		assertEquals(Arrays.asList("1:a:1"), query().select("id", "name", "size").list());
	}

	@Test
	public void datesAreStoredAsMillisecondsAndReadBack() {
		Date date = new Date(1234567890123L);
		query().set("name", "a").set("created", date).insert().execute();
		query().set("name", "b").set("created", null).insert().execute();
		RowMapper<Date> created = new RowMapper<Date>() {
			@Override
			public Date map(Cursor cursor) {
				return new CursorRow(cursor).readDate();
			}
		};
		assertEquals(date, new QueryBuilder(db, "items", created).select("created").whereEquals("name", "a").first());
		assertNull(new QueryBuilder(db, "items", created).select("created").whereEquals("name", "b").first());
		assertEquals("1234567890123", query().select("created").whereEquals("name", "a").readValue(RowMappers.STRING_VALUE));
	}
}

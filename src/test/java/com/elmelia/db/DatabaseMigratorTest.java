package com.elmelia.db;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;

import com.elmelia.db.migrations.MigrationTo1;
import com.elmelia.db.migrations.MigrationTo2;
import com.elmelia.db.migrations.TestSchema;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** Each MigrationToN of the schema's package runs once, in order, and the version is kept. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseMigratorTest {

	@Test
	public void runsEachMissingMigrationOnceInOrder() {
		String path = new File(RuntimeEnvironment.getApplication().getFilesDir(), "m.db").getPath();
		MigrationTo1.runs = 0;
		MigrationTo2.runs = 0;

		DatabaseMigrator.migrate(path, TestSchema.class, 1);
		DatabaseMigrator.migrate(path, TestSchema.class, 2);
		DatabaseMigrator.migrate(path, TestSchema.class, 2);

		assertEquals(1, MigrationTo1.runs);
		assertEquals(1, MigrationTo2.runs);
		Database db = new DatabaseFactory().create(path);
		Cursor c = db.query("SELECT version FROM version", null);
		c.moveToNext();
		assertEquals(2, c.getInt(0));
		c.close();
		db.close();
	}
}

package com.jalnetor.yura.migration;

import com.elmelia.db.Database;
import com.elmelia.db.TableBuilder;

/**
 * Общая часть первой миграции: таблица settings (имя - значение) для хранилища настроек.
 */
public class MigrationSetup {
	public static final String SETTINGS_TABLE = "settings";

	public static void prepare(Database db) {
		TableBuilder table = new TableBuilder(SETTINGS_TABLE);
		table.addId();
		table.addText("name");
		table.addText("value");
		for (String sql : table.buildSql()) {
			db.exec(sql);
		}
	}
}

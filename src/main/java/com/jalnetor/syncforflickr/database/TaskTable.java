package com.jalnetor.syncforflickr.database;

import com.elmelia.db.CursorRow;
import com.jalnetor.syncforflickr.engine.tasks.persistent.Task;
import com.jalnetor.yura.registry.DatabaseHolder;
import com.jalnetor.yura.registry.EntityRepository;

import java.util.List;

/**
 * Таблица tasks: отложенные задачи. Строка читается задачей того класса, что задан её типом.
 */
public class TaskTable extends EntityRepository<Task> {
	private static final String[] COLUMNS = { "id", "taskType", "sparam1", "sparam2", "iparam1", "iparam2" };

	public TaskTable(DatabaseHolder holder) {
		super(holder, 4);
	}

	public List<Task> queryAll() {
		return findAll();
	}

	public void clear() {
		deleteAll();
	}

	@Override
	protected Task createEntity(CursorRow row) {
		Task stored = new Task(row);
		Task task = Task.create(stored.action);
		task.rowId = stored.rowId;
		task.stringParam1 = stored.stringParam1;
		task.stringParam2 = stored.stringParam2;
		task.intParam1 = stored.intParam1;
		task.intParam2 = stored.intParam2;
		return task;
	}

	@Override
	public String getTableName() {
		return "tasks";
	}

	@Override
	protected String[] getColumnNames() {
		return COLUMNS;
	}
}

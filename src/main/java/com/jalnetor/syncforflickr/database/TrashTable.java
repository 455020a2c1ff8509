package com.jalnetor.syncforflickr.database;

import com.elmelia.db.CursorRow;
import com.jalnetor.commons.utils.DbUtils;
import com.jalnetor.syncforflickr.sync.model.TrashedPhoto;
import com.jalnetor.yura.registry.DatabaseHolder;
import com.jalnetor.yura.registry.EntityRepository;

import java.util.List;

/**
 * Таблица localTrash: файлы в локальной корзине.
 */
public class TrashTable extends EntityRepository<TrashedPhoto> {
	private static final String[] COLUMNS = { "id", "originalPath", "originalName", "trashName", "imageSize" };

	public TrashTable(DatabaseHolder holder) {
		super(holder, 5);
	}

	public List<TrashedPhoto> queryAll() {
		return findAll();
	}

	public void insert(TrashedPhoto photo) {
		save(photo);
	}

	public void remove(TrashedPhoto photo) {
		deleteRow(photo);
	}

	// Имя файла в каталоге корзины для следующей записи.
	public String nextName() {
		int lastId = DbUtils.queryIntOrDefault(getDatabase(), "SELECT MAX(id) FROM " + getTableName(), new String[0], 0);
		return Integer.toString(lastId + 1);
	}

	public void clear() {
		deleteAll();
	}

	@Override
	protected TrashedPhoto createEntity(CursorRow row) {
		return new TrashedPhoto(row);
	}

	@Override
	public String getTableName() {
		return "localTrash";
	}

	@Override
	protected String[] getColumnNames() {
		return COLUMNS;
	}
}

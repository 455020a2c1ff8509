package com.jalnetor.syncforflickr.database;

import com.elmelia.db.CursorRow;
import com.jalnetor.syncforflickr.commons.entity.PhotoEntity;
import com.jalnetor.yura.registry.DatabaseHolder;
import com.jalnetor.yura.registry.EntityRepository;

import java.util.List;

/**
 * Таблица local_files: файлы папок и их состояние на сервере.
 */
public class LocalFileTable extends EntityRepository<PhotoEntity> {
	private static final String[] COLUMNS = { "id", "localPath", "localRotation", "localUpdated", "serverUpdated", "serverSecret",
		"serverOriginalSecret", "serverRotation", "serverFid", "fileChecksum", "fileType", "albumId" };

	public LocalFileTable(DatabaseHolder holder) {
		super(holder, 3);
	}

	public List<PhotoEntity> listByAlbum(int albumId) {
		return findAllByColumn("albumId", Integer.toString(albumId));
	}

	public void deleteForAlbum(int albumId) {
		deleteWhere("albumId", albumId);
	}

	public void clear() {
		deleteAll();
	}

	@Override
	protected PhotoEntity createEntity(CursorRow row) {
		return new PhotoEntity(row);
	}

	@Override
	public String getTableName() {
		return "local_files";
	}

	@Override
	protected String[] getColumnNames() {
		return COLUMNS;
	}
}

package com.jalnetor.syncforflickr.database;

import com.elmelia.db.CursorRow;
import com.jalnetor.syncforflickr.commons.entity.Album;
import com.jalnetor.syncforflickr.entity.album.PhotoSet;
import com.jalnetor.syncforflickr.entity.types.Privacy;
import com.jalnetor.yura.registry.DatabaseHolder;
import com.jalnetor.yura.registry.EntityRepository;

import java.util.Collection;
import java.util.List;

/**
 * Таблица albums: папки, связанные с альбомами Flickr.
 */
public class AlbumTable extends EntityRepository<PhotoSet> {
	private static final String[] COLUMNS = { "id", "fid", "title", "description", "created", "updated", "localPath", "privacy",
		"status", "syncOrder", "forceSync", "lastSynchronized" };

	public AlbumTable(DatabaseHolder holder) {
		super(holder, 2);
	}

	public PhotoSet getById(int id) {
		return findById(id);
	}

	public List<PhotoSet> queryAll() {
		return findAll();
	}

	public List<PhotoSet> loadAll() {
		return findAll();
	}

	public void insertAll(Collection<? extends PhotoSet> albums) {
		saveAll(albums);
	}

	public void clear() {
		deleteAll();
	}

	public List<PhotoSet> getAlbumsMarkedForSync() {
		return newFilteredQuery().whereEquals("forceSync", 1).list();
	}

	// Настройка видимости для альбома Flickr с данным id; null, если такого альбома нет.
	public Privacy findPrivacy(String fid) {
		PhotoSet album = findByColumn("fid", fid);
		return album == null ? null : album.syncState;
	}

	public void updateForceSync(Album album) {
		updateWith(album, "forceSync", album.needsSync);
	}

	public void updateSyncState(Album album) {
		updateWith(album, "forceSync", album.needsSync, "lastSynchronized", album.modified);
	}

	// Удаляет альбомы, оставшиеся от других учётных записей.
	public void removeAccount(int accountId) {
		newQuery().delete().where("accountId IS NOT ?", new Object[] { accountId }).execute();
	}

	@Override
	protected PhotoSet createEntity(CursorRow row) {
		return new Album(row);
	}

	@Override
	public String getTableName() {
		return "albums";
	}

	@Override
	protected String[] getColumnNames() {
		return COLUMNS;
	}
}

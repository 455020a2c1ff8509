package com.jalnetor.syncforflickr.database;

import com.jalnetor.plugins.purchase.data.PurchaseDatabase;
import com.jalnetor.syncforflickr.database.settings.Settings;
import com.jalnetor.syncforflickr.entity.album.PhotoSet;
import com.jalnetor.yura.db.entity.DbEntity;
import com.jalnetor.yura.registry.DatabaseHolder;
import com.jalnetor.yura.registry.EntityRegistry;
import com.jalnetor.yura.registry.EntityRepository;
import com.jalnetor.yura.registry.RegistryProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * Базы синхронизации: основная (таблицы accounts, albums, local_files, tasks и настройки)
 * и база корзины. Сущности основной базы сохраняются через {@link EntityRegistry}.
 * Первое обращение (getInstance или любая таблица) открывает базы, при необходимости создавая их.
 */
public class SyncDatabases extends EntityRegistry implements RegistryProvider {
	private static SyncDatabases instance;

	private AccountTable accountTable;
	private AlbumTable albumTable;
	private LocalFileTable localFileTable;
	private TaskTable taskTable;
	private Settings settings;
	private DatabaseHolder trashHolder;
	private TrashTable trashTable;

	public static synchronized SyncDatabases getInstance() {
		if (instance == null) {
			instance = new SyncDatabases();
			setProvider(instance);
		}
		return instance;
	}

	// region tables

	public static AccountTable getAccountTable() {
		SyncDatabases d = getInstance();
		synchronized (d) {
			if (d.accountTable == null) {
				d.accountTable = new AccountTable(getHolder());
			}
			return d.accountTable;
		}
	}

	public static AlbumTable getAlbumTable() {
		SyncDatabases d = getInstance();
		synchronized (d) {
			if (d.albumTable == null) {
				d.albumTable = new AlbumTable(getHolder());
			}
			return d.albumTable;
		}
	}

	public static LocalFileTable getLocalFileTable() {
		SyncDatabases d = getInstance();
		synchronized (d) {
			if (d.localFileTable == null) {
				d.localFileTable = new LocalFileTable(getHolder());
			}
			return d.localFileTable;
		}
	}

	public static TaskTable getTaskTable() {
		SyncDatabases d = getInstance();
		synchronized (d) {
			if (d.taskTable == null) {
				d.taskTable = new TaskTable(getHolder());
			}
			return d.taskTable;
		}
	}

	public static TrashTable getTrashTable() {
		SyncDatabases d = getInstance();
		synchronized (d) {
			if (d.trashTable == null) {
				d.trashHolder = new TrashDatabase();
				d.trashTable = new TrashTable(d.trashHolder);
			}
			return d.trashTable;
		}
	}

	public static Settings getSettings() {
		SyncDatabases d = getInstance();
		synchronized (d) {
			if (d.settings == null) {
				d.settings = new Settings(getHolder().getDatabase());
			}
			return d.settings;
		}
	}

	// endregion

	// Забывает файлы локальной корзины (каталог корзины создан заново).
	public static void reset() {
		getTrashTable().clear();
	}

	public List<PhotoSet> getAlbums() {
		return getAlbumTable().findAll();
	}

	public PhotoSet getAlbum(int id) {
		return getAlbumTable().findById(id);
	}

	public void saveTrashSetId(String fid) {
		getSettings().setTrashAlbumFid(fid);
	}

	// region RegistryProvider

	@Override
	public DatabaseHolder createHolder() {
		DatabaseHolder holder = new AppDatabase();
		PurchaseDatabase.instance = holder;
		return holder;
	}

	@Override
	public Iterable<EntityRepository<? extends DbEntity>> getEntries() {
		List<EntityRepository<? extends DbEntity>> list = new ArrayList<EntityRepository<? extends DbEntity>>();
		list.add(getAccountTable());
		list.add(getAlbumTable());
		list.add(getLocalFileTable());
		list.add(getTaskTable());
		return list;
	}

	@Override
	public synchronized void shutdown() {
		if (trashHolder != null) {
			trashHolder.getDatabase().close();
		}
		accountTable = null;
		albumTable = null;
		localFileTable = null;
		taskTable = null;
		settings = null;
		trashHolder = null;
		trashTable = null;
	}

	// endregion
}

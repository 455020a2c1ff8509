package com.jalnetor.syncforflickr.database;

import com.elmelia.db.CursorRow;
import com.jalnetor.syncforflickr.commons.entity.FlickrAccount;
import com.jalnetor.yura.registry.DatabaseHolder;
import com.jalnetor.yura.registry.EntityRepository;

import java.util.List;

/**
 * Таблица accounts. Текущая учётная запись - последняя сохранённая.
 */
public class AccountTable extends EntityRepository<FlickrAccount> {
	private static final String[] COLUMNS = { "id", "fid", "oauthToken", "oauthTokenSecret", "username", "fullName" };

	public AccountTable(DatabaseHolder holder) {
		super(holder, 1);
	}

	public FlickrAccount querySingle() {
		return (FlickrAccount) newFilteredQuery().orderBy("id DESC").first();
	}

	public FlickrAccount getFirst() {
		return querySingle();
	}

	public List<FlickrAccount> getAll() {
		return newFilteredQuery().orderBy("id DESC").list();
	}

	@Override
	protected FlickrAccount createEntity(CursorRow row) {
		return new FlickrAccount(row);
	}

	@Override
	public String getTableName() {
		return "accounts";
	}

	@Override
	protected String[] getColumnNames() {
		return COLUMNS;
	}
}

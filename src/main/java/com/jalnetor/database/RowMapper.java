/*
 * Turns each cursor row into an entity by passing it to its repository's readRow; map returns it
 * as Object because the raw CursorMapper interface requires that.
 */
package com.jalnetor.database;

import android.database.Cursor;

import com.elmelia.database.rows.CursorMapper;

class RowMapper implements CursorMapper {
	final Repository repository;

	RowMapper(Repository repository) {
		this.repository = repository;
	}

	@Override
	public Object map(Cursor cursor) {
		return mapRow(cursor);
	}

	public Entity mapRow(Cursor cursor) {
		return repository.readRow(cursor);
	}
}

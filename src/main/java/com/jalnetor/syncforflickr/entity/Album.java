/*
 * Holds an album with an id, title and last-update date. It is built empty, from a database cursor
 * through the base class, or from a JSON object, where only the "id" field is read. Its label is
 * the id.
 */
package com.jalnetor.syncforflickr.entity;

import com.jalnetor.syncforflickr.queue.ResponseParser;
import com.jalnetor.yura.adapters.loadcallbacks.Labeled;
import com.jalnetor.yura.commons.exception.NotImplementedException;
import com.jalnetor.yura.commons.helpers.CollectionUtils2;
import com.jalnetor.yura.db.entity.DbEntity;
import com.elmelia.db.DbCursor;
import com.elmelia.db.DbValues;

import java.util.Date;

import org.json.JSONObject;

public class Album extends DbEntity implements Labeled {

	public String	id;
	public String	title;
	public Date		lastUpdate;

	public Album() {
	}

	public Album(DbCursor cursor) {
		super(cursor);
	}

	public Album(JSONObject object) {
		id = ResponseParser.optString(object, "id");
	}

	public String getId() {
		return id;
	}

	@Override
	public int getKind() {
		throw new NotImplementedException();
	}

	@Override
	public String getLabel() {
		return id;
	}

	@Override
	public void fill(DbValues values) {
		throw new NotImplementedException();
	}

	/**
	 * Compares by lastUpdate, not by id, through CollectionUtils2.compareDates2. The argument is
	 * cast to Album, so passing another entity type throws ClassCastException.
	 */
	@Override
	public int compareById(DbEntity entity) {
		Album e2 = (Album) entity;
		return CollectionUtils2.compareDates2(lastUpdate, e2.lastUpdate);
	}

}

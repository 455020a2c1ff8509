/*
 * Maps a photo album between JSON, database rows and the sync process, on top of PhotoSet. The
 * JSON and cursor constructors fill the same fields that fill writes, under the same column names
 * and, for the cursor, in the same order, so a row written by fill can be read back.
 * clearForceSync and markSynced change the sync fields and then persist them through the album
 * table from SyncDatabases.
 */
package com.jalnetor.syncforflickr.commons.entity;

import com.jalnetor.syncforflickr.database.SyncDatabases;
import com.jalnetor.syncforflickr.edits.SetDateAction;
import com.jalnetor.syncforflickr.entity.album.PhotoSet;
import com.jalnetor.syncforflickr.entity.types.ListType;
import com.jalnetor.syncforflickr.entity.types.Privacy;
import com.jalnetor.syncforflickr.entity.types.Status;
import com.jalnetor.syncforflickr.extractors.AccountSession;
import com.jalnetor.syncforflickr.gallery.model.GalleryEntry;
import com.jalnetor.syncforflickr.messages.SyncMessage;
import com.jalnetor.syncforflickr.queue.ResponseParser;
import com.jalnetor.yura.commons.helpers.BooleanUtils;
import com.jalnetor.yura.network.NetworkTime;
import com.elmelia.db.DbValues;
import com.elmelia.db.DbCursor;

import java.io.File;

import org.json.JSONObject;

public class Album extends PhotoSet {

	public Album(File file) {
		super(file);
	}

	public Album(String id) {
		super(id);
	}

	public Album(JSONObject g, ListType a) {
		super(g, a);
	}

	public Album(JSONObject g) {
		super(g);
		// Keys match the column names used by fill; file is set only when localPath is present, so
		// an absent key leaves file as the superclass constructor left it.
		id = ResponseParser.optString(g, "fid");
		title = ResponseParser.getString(g, "title");
		description = ResponseParser.optString(g, "description");
		dateCreated = ResponseParser.optDate(g, "created");
		modified = ResponseParser.optDate(g, "updated");
		String path = ResponseParser.getString(g, "localPath");
		if (path != null) {
			file = new File(path);
		}
		syncState = Privacy.fromName(ResponseParser.getString(g, "privacy"));
		status = Status.fromName(ResponseParser.getString(g, "status"));
		position = ResponseParser.getInt(g, "syncOrder");
	}

	public Album(DbCursor c) {
		super(c);
		// Reads must follow fill's column order; the accountId column is not read back.
		id = c.readString();
		title = c.readString();
		description = c.readString();
		dateCreated = c.readDate();
		modified = c.readDate();
		file = new File(c.readString());
		syncState = Privacy.fromCode(c.readInt());
		status = Status.fromCode(c.readInt());
		position = c.readInt();
		needsSync = BooleanUtils.isNonZero(c.readInt());
		// This second read takes the lastSynchronized column and overwrites the value read from
		// updated.
		modified = c.readDate();
	}

	@Override
	public boolean applyTo(GalleryEntry album) {
		SyncMessage m = new SyncMessage(this);
		if (m.getErrorHolder().deleteAlbum(id)) {
			return true;
		}
		m.reportErrorWithoutTarget();
		return false;
	}

	public void clearForceSync() {
		// Skips the database write when the flag is already clear.
		if (needsSync) {
			needsSync = false;
			SyncDatabases.getAlbumTable().updateForceSync(this);
		}
	}

	public void markSynced() {
		// Fields change before the table write so the stored row carries the new timestamp, and
		// SetDateAction gets that same value.
		modified = NetworkTime.getInstance().now();
		needsSync = false;
		SyncDatabases.getAlbumTable().updateSyncState(this);
		new SetDateAction(rowId, modified).execute();
	}

	@Override
	public void fill(DbValues d) {
		// modified goes to both updated and lastSynchronized, and AccountSession.account must be
		// set for the accountId column.
		d.put("fid", id).put("title", title).put("description", description).put("created", dateCreated)
			.put("updated", modified).put("localPath", file.getPath()).put("privacy", syncState.getCode())
			.put("status", status.getCode()).put("syncOrder", position).put("forceSync", BooleanUtils.toInt(needsSync))
			.put("lastSynchronized", modified).put("accountId", AccountSession.account.rowId);
	}

	@Override
	public int getKind() {
		return 2;
	}
}

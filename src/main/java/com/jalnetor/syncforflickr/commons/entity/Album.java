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
import com.elmelia.db.ContentBuilder;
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
		fid = ResponseParser.getString(g, "fid");
		title = ResponseParser.getString(g, "title");
		description = ResponseParser.getString(g, "description");
		created = ResponseParser.getDate(g, "created");
		updated = ResponseParser.getDate(g, "updated");
		String path = ResponseParser.getString(g, "localPath");
		if (path != null) {
			localFile = new File(path);
		}
		privacy = Privacy.fromName(ResponseParser.getString(g, "privacy"));
		status = Status.fromName(ResponseParser.getString(g, "status"));
		syncOrder = ResponseParser.getInt(g, "syncOrder");
	}

	public Album(DbCursor c) {
		super(c);
		fid = c.readString();
		title = c.readString();
		description = c.readString();
		created = c.readDate();
		updated = c.readDate();
		localFile = new File(c.readString());
		privacy = Privacy.fromCode(c.readInt());
		status = Status.fromCode(c.readInt());
		syncOrder = c.readInt();
		forceSync = BooleanUtils.fromInt(c.readInt());
		lastSynchronized = c.readDate();
	}

	@Override
	public boolean applyTo(GalleryEntry album) {
		SyncMessage m = new SyncMessage(this);
		if (m.getErrorHolder().handle(fid)) {
			return true;
		}
		m.reportErrorWithoutTarget();
		return false;
	}

	public void clearForceSync() {
		if (forceSync) {
			forceSync = false;
			SyncDatabases.getAlbumTable().updateForceSync(this);
		}
	}

	public void markSynced() {
		lastSynchronized = NetworkTime.getInstance().now();
		forceSync = false;
		SyncDatabases.getAlbumTable().updateSyncState(this);
		new SetDateAction(rowId, lastSynchronized).execute();
	}

	@Override
	public void fill(ContentBuilder d) {
		d.put("fid", fid).put("title", title).put("description", description).put("created", created)
			.put("updated", updated).put("localPath", localFile.getPath()).put("privacy", privacy.getCode())
			.put("status", status.getCode()).put("syncOrder", syncOrder).put("forceSync", BooleanUtils.toInt(forceSync))
			.put("lastSynchronized", lastSynchronized).put("accountId", AccountSession.account.rowId);
	}

	@Override
	public int getKind() {
		return 2;
	}
}

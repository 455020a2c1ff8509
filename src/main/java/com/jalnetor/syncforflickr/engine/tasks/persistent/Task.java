/*
 * Holds one persisted unit of sync work as a database row made of an action code, two optional
 * strings and two optional ints. Subclasses give these generic slots their meaning for each
 * action, and create maps an action code to the matching subclass. submit saves the row before
 * queuing it, so a task stays stored until TaskQueue deletes it after handling.
 */
package com.jalnetor.syncforflickr.engine.tasks.persistent;

import com.jalnetor.syncforflickr.albumsync.model.SyncAction;
import com.jalnetor.syncforflickr.engine.tasks.persistent.album.ChangeAlbumPrivacyTask;
import com.jalnetor.syncforflickr.engine.tasks.persistent.album.DeleteLinkTask;
import com.jalnetor.syncforflickr.engine.tasks.persistent.album.RemoveAllPhotosTask;
import com.jalnetor.syncforflickr.engine.tasks.persistent.album.RenameAlbumTask;
import com.jalnetor.syncforflickr.engine.tasks.persistent.album.SyncAlbumTask;
import com.jalnetor.syncforflickr.engine.tasks.persistent.server.ServerFileDeleteTask;
import com.jalnetor.yura.commons.error.Casts;
import com.jalnetor.yura.db.entity.DbEntity;
import com.elmelia.database.RowReader;
import com.elmelia.db.DbValues;

public class Task extends DbEntity {
	public SyncAction action;
	public String stringParam1;
	public String stringParam2;
	// -777 marks an unset value
	public int intParam1 = -777;
	public int intParam2 = -777;

	public Task(SyncAction action) {
		this.action = action;
	}

	public Task(RowReader cursor) {
		// The values are read in sequence after the base entity's own columns, so this order must
		// match how the columns are stored.
		super(cursor);
		action = SyncAction.fromCode(cursor.readInt());
		stringParam1 = cursor.readString();
		stringParam2 = cursor.readString();
		intParam1 = cursor.readInt(-777);
		intParam2 = cursor.readInt(-777);
	}

	/**
	 * Each supported action gets an empty subclass instance, with its parameters left at the
	 * subclass defaults.
	 */
	public static Task create(SyncAction action) {
		if (action == SyncAction.deleteLink) {
			return new DeleteLinkTask();
		}
		if (action == SyncAction.albumRename) {
			return new RenameAlbumTask();
		}
		if (action == SyncAction.serverFileDelete) {
			return new ServerFileDeleteTask();
		}
		if (action == SyncAction.removeAllPhotosInAlbum) {
			return new RemoveAllPhotosTask();
		}
		if (action == SyncAction.syncAlbum) {
			return new SyncAlbumTask();
		}
		if (action == SyncAction.changeAlbumPrivacy) {
			return new ChangeAlbumPrivacyTask();
		}
		return (Task) Casts.cast(action);
	}

	@Override
	public void fill(DbValues dic) {
		// Null strings and unset ints are left out of the row. Reading it back with readInt(-777)
		// then restores the unset marker.
		dic.put("taskType", action.getCode());

		if (stringParam1 != null) {
			dic.put("sparam1", stringParam1);
		}
		if (stringParam2 != null) {
			dic.put("sparam2", stringParam2);
		}
		if (intParam1 != -777) {
			dic.put("iparam1", intParam1);
		}
		if (intParam2 != -777) {
			dic.put("iparam2", intParam2);
		}
	}

	@Override
	public int getKind() {
		return 4;
	}

	public void submit() {
		// The task is saved first so it survives if the process ends before the queue runs or
		// deletes it.
		save();
		TaskQueue.runAll(this);
	}
}

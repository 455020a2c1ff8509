/*
 * Tracks one local media file against its Flickr copy: local path, rotation and modification time
 * beside the server id, secrets, rotation and update time, plus a checksum, media type and album
 * row. fill and the cursor constructor use the same column order. copyFromServer aligns the local
 * record with a server photo, and copy duplicates it through the superclass.
 */
package com.jalnetor.syncforflickr.commons.entity;

import com.jalnetor.syncforflickr.entity.Photo;
import com.jalnetor.syncforflickr.entity.types.MediaType;
import com.jalnetor.syncforflickr.queue.SyncUtils;
import com.jalnetor.yura.commons.entity.BaseEntity;
import com.jalnetor.yura.commons.helpers.DateUtils;
import com.jalnetor.yura.commons.io.FileUtils;
import com.jalnetor.yura.db.entity.DbEntity;
import com.elmelia.db.DbValues;
import com.elmelia.db.DbCursor;

import java.io.File;
import java.util.Date;

public class PhotoEntity extends DbEntity {

	public transient File localFile;
	public int localRotation = -1;
	public Date localUpdated;
	public String serverFid;
	public Date serverUpdated;
	public String serverSecret;
	public String serverOriginalSecret;
	public int serverRotation;
	public String fileChecksum;
	public MediaType fileType;
	public int albumId = -1;

	@Override
	public BaseEntity duplicate() {
		return copy();
	}

	public PhotoEntity(DbCursor c) {
		super(c);
		localFile = new File(c.readString());
		localRotation = c.readInt();
		localUpdated = c.readDate();
		serverUpdated = c.readDate();
		serverSecret = c.readString();
		serverOriginalSecret = c.readString();
		serverRotation = c.readInt();
		serverFid = c.readString();
		fileChecksum = c.readString();
		fileType = MediaType.fromCode(c.readInt());
		albumId = c.readInt();
	}

	public PhotoEntity(File localFile) {
		this.localFile = localFile;
		// File.lastModified returns 0 for a missing file, so this then yields the epoch date.
		localUpdated = getFileModified();
	}

	@Override
	public void fill(DbValues d) {
		d.put("localPath", localFile.getPath()).put("localRotation", localRotation).put("localUpdated", localUpdated)
			.put("serverUpdated", serverUpdated).put("serverSecret", serverSecret)
			.put("serverOriginalSecret", serverOriginalSecret).put("serverRotation", serverRotation)
			.put("serverFid", serverFid).put("fileChecksum", fileChecksum)
			.put("fileType", fileType == null ? null : fileType.getCode());
		// Album ids of 0 or below, including the -1 default, leave the column out of the row.
		if (albumId > 0) {
			d.put("albumId", albumId);
		}
	}

	public void copyFromServer(Photo photo) {
		serverOriginalSecret = photo.originalSecret;
		serverSecret = photo.getSecret();
		serverUpdated = photo.lastUpdate;
		serverRotation = photo.rotation;
		localUpdated = getFileModified();
		// Local rotation is reset to the server value, and the modification time and checksum are
		// taken again from the file, so local and server fields agree after this call.
		localRotation = serverRotation;
		serverFid = photo.id;
		fileType = photo.getType();
		computeChecksum();
	}

	public Date getFileModified() {
		return new Date(localFile.lastModified());
	}

	public void ensureChecksum() {
		// Computes only once; call computeChecksum directly after the file changes.
		if (fileChecksum == null) {
			computeChecksum();
		}
	}

	public void computeChecksum() {
		fileChecksum = SyncUtils.checksum(localFile);
	}

	@Override
	public int getKind() {
		return 3;
	}

	public PhotoEntity copy() {
		// Calls super.duplicate rather than duplicate, which is overridden to call copy and would
		// recurse without end.
		PhotoEntity n = (PhotoEntity) super.duplicate();
		n.localFile = FileUtils.getCanonicalPathOrNull(localFile);
		n.localUpdated = DateUtils.copy(localUpdated);
		n.serverUpdated = DateUtils.copy(serverUpdated);
		return n;
	}
}

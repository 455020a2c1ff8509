/*
 * Receives output lines from a process run for one album. Some line types are dropped, and so are
 * lines equal to the file path or found in ignoredPaths. Every other line is logged with the album
 * title and level name, then passed to the batch block.
 */
package com.jalnetor.syncforflickr.sync.transfer;

import com.jalnetor.commons.batch.BatchBlock;
import com.jalnetor.syncforflickr.AppLog;
import com.jalnetor.syncforflickr.database.SyncDatabases;
import com.jalnetor.syncforflickr.entity.album.PhotoSet;
import com.jalnetor.yura.commons.helpers.CoreUtils;
import com.jalnetor.yura.listeners.process.LogLevel;
import com.jalnetor.yura.listeners.process.ProcessListener;

import java.io.File;

public class ProcessOutputLogger extends ProcessListener {

	private final int entityId;
	private String filePath;
	private final BatchBlock<String> listener;

	public ProcessOutputLogger(int entityId, File filePath,
			BatchBlock<String> listener) {
		super(LogLevel.DEFAULT);
		this.entityId = entityId;
		// Only the path string is kept, for comparing with output lines.
		this.filePath = filePath.getPath();
		this.listener = listener;
	}

	@Override
	protected void onLine(int type, String line) {
		// The first two type codes are always dropped. The third is dropped only when the line
		// equals the stored file path, because && binds tighter than ||.
		boolean skip = type == 256
				|| type == 1073742080
				|| type == 1073742336 && CoreUtils.areEqual((Object) line, (Object) filePath)
				|| ignoredPaths.contains(line);
		if (skip)
			return;
		String typeName = LogLevel.nameOf(type);
		// The album is read from the table for every line that passes, not cached.
		PhotoSet album = SyncDatabases.getAlbumTable().getById(entityId);
		AppLog.log("[%s] %s: %s", album.title, typeName, line);
		// Skipped lines never reach the batch block, and every logged line does.
		listener.process(line);
	}

}

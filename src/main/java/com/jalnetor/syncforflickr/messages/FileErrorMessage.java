/*
 * Builds an ERROR-level download-failure entry tied to the album's rowId. Its text is formatted
 * from the album title and both file names, so none of the three arguments may be null.
 */
package com.jalnetor.syncforflickr.messages;

import com.jalnetor.syncforflickr.R;
import com.jalnetor.syncforflickr.entity.album.PhotoSet;
import com.jalnetor.syncforflickr.entity.task.BackgroundTask;
import com.jalnetor.syncforflickr.entity.types.LogLevel;
import com.jalnetor.yura.commons.ResourceHelper;

import java.io.File;

public class FileErrorMessage extends BackgroundTask {

	public FileErrorMessage(PhotoSet entity, File file, File toFile) {
		super(entity.rowId);
		status = LogLevel.ERROR;
		label = ResourceHelper.getFormattedString(R.string.lem_download_error, entity.title,
				file.getName(), toFile.getName());
	}
}

package com.jalnetor.syncforflickr.sync.sort;

import com.jalnetor.syncforflickr.database.SyncDatabases;
import com.jalnetor.syncforflickr.entity.album.PhotoSet;
import com.jalnetor.syncforflickr.extractors.ItemExtractors;
import com.jalnetor.syncforflickr.filter.FlickrApi;
import com.jalnetor.syncforflickr.queue.SyncUtils;
import com.jalnetor.syncforflickr.trash.TrashNames;
import com.jalnetor.yura.commons.exception.BreakToExitException;
import com.jalnetor.yura.commons.helpers.CoreUtils;

import java.util.List;

/**
 * Finds the Flickr photo set whose title equals the trash title, saves its id in SyncDatabases and
 * returns it. It returns null when no set matches.
 */
public class PhotoNameResolver {

	public String resolveTrashName(FlickrApi save) {
		List<PhotoSet> photoSets = SyncUtils.loadPhotoSets(save);
		// A null set list, meaning the sets could not be loaded, goes to
		// BreakToExitException.Throw instead of being treated as no match.
		if (photoSets == null) {
			BreakToExitException.Throw();
		}

		PhotoSet photoSet = CoreUtils.findByProperty(photoSets, TrashNames.getTrashTitle(), ItemExtractors.entityTitleExtractor);
		if (photoSet == null) {
			return null;
		}
		SyncDatabases.getInstance().saveTrashSetId(photoSet.id);
		return photoSet.id;
	}
}

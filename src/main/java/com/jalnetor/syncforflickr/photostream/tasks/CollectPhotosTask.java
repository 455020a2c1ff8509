/*
 * Walks a list of gallery entries on a progress-bar task, collects the file names of entries that
 * isSameAs the album passed to execute, and hands those names to the callback tagged with the
 * delete menu id. Excluded names are skipped but still advance progress, so the bar reaches the
 * entry count given to the constructor unless the task is stopped.
 */
package com.jalnetor.syncforflickr.photostream.tasks;

import com.jalnetor.activity.MyActivity;
import com.jalnetor.syncforflickr.R;
import com.jalnetor.syncforflickr.entity.types.SourceType;
import com.jalnetor.syncforflickr.gallery.model.GalleryEntry;
import com.jalnetor.syncforflickr.gallery.model.ItemsCallback;
import com.jalnetor.syncforflickr.queue.SyncUtils;
import com.jalnetor.yura.async.progress.ProgressBarTask;
import com.jalnetor.yura.commons.helpers.CoreUtils;

import java.util.List;

public class CollectPhotosTask extends ProgressBarTask<GalleryEntry, Void, List<String>> {

	private ItemsCallback listener;
	private List<GalleryEntry> entries;

	public CollectPhotosTask(MyActivity context, SourceType source, List<GalleryEntry> entries,
			ItemsCallback callback) {
		super(context, SourceType.getDeletingTitle(source), entries.size());

		listener = callback;
		this.entries = entries;
	}

	@Override
	protected List<String> compute(GalleryEntry... params) throws Throwable {
		List<String> result = CoreUtils.newList();

		// The first execute parameter is the album to compare against; executing with no
		// parameters throws here.
		GalleryEntry selectedAlbum = params[0];

		for (GalleryEntry file : entries) {
			if (isStopped())
				break;

			if (SyncUtils.isExcluded(file.getFileName())) {
				onProgressUpdate();
				continue;
			}

			boolean usedInAlbum = file.isSameAs(selectedAlbum);
			if (usedInAlbum)
				result.add(file.getFileName());

			onProgressUpdate();
		}

		return result;
	}

	@Override
	protected void onSuccess(List<String> result) throws Throwable {
		super.onSuccess(result);
		listener.onItems(result, R.id.deleteMenu);
	}

	@Override
	protected void onCleanup() {
		super.onCleanup();

		listener = null;
		entries = null;
	}

}

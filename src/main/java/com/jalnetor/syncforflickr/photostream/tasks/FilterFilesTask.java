/*
 * Checks each gallery entry's file name against the local directory passed to execute, using the
 * Flickr API helper's containsFile, and collects the names it reports as present. The list goes to
 * the callback tagged with the reload-album menu id, which the photostream gallery's result
 * listener turns into a removed-from-album message.
 */
package com.jalnetor.syncforflickr.photostream.tasks;

import com.jalnetor.activity.MyActivity;
import com.jalnetor.syncforflickr.R;
import com.jalnetor.syncforflickr.filter.FlickrApi;
import com.jalnetor.syncforflickr.gallery.model.GalleryEntry;
import com.jalnetor.syncforflickr.gallery.model.ItemsCallback;
import com.jalnetor.syncforflickr.queue.SyncUtils;
import com.jalnetor.yura.async.progress.ProgressBarTask;
import com.jalnetor.yura.commons.helpers.CoreUtils;

import java.util.List;

public class FilterFilesTask extends ProgressBarTask<String, Void, List<String>> {

	private ItemsCallback listener;
	private List<GalleryEntry> entries;

	public FilterFilesTask(MyActivity context, List<GalleryEntry> entries, ItemsCallback callback) {
		super(context, R.string.calculating_files_to_delete, entries.size());

		listener = callback;
		this.entries = entries;
	}

	@Override
	protected List<String> compute(String... params) throws Throwable {
		String localDir = params[0];

		List<String> result = CoreUtils.newList();

		FlickrApi flickr = SyncUtils.getFlickrApi();

		for (GalleryEntry entry : entries) {
			if (isStopped())
				break;

			String fileName = entry.getFileName();
			// Progress advances once per entry whether or not it matched, so the bar ends at
			// entries.size() unless the task is stopped.
			if (flickr.containsFile(localDir, fileName))
				result.add(fileName);

			onProgressUpdate();
		}

		return result;
	}

	@Override
	protected void onSuccess(List<String> result) throws Throwable {
		super.onSuccess(result);
		listener.onItems(result, R.id.reloadAlbumMenu);
	}

	@Override
	protected void onCleanup() {
		super.onCleanup();

		listener = null;
		entries = null;
	}

}

/*
 * Bus action that applies a chosen privacy to an album in the list. With an album, it saves the
 * privacy, marks the album selected, starts its syncer and adds the row. Without one, it finds the
 * row whose file matches the given path and re-applies the privacy there.
 */
package com.jalnetor.syncforflickr.ui.commands;

import com.jalnetor.commons.context.ContextHolder;
import com.jalnetor.syncforflickr.albumsync.AlbumSyncerPool;
import com.jalnetor.syncforflickr.engine.tasks.persistent.album.ChangeAlbumPrivacyTask;
import com.jalnetor.syncforflickr.entity.album.PhotoSet;
import com.jalnetor.syncforflickr.entity.types.Privacy;
import com.jalnetor.syncforflickr.edits.ItemAction;
import com.jalnetor.syncforflickr.extractors.AppState;
import com.jalnetor.syncforflickr.extractors.ItemExtractors;
import com.jalnetor.yura.adapters.ActivityListAdapter;
import com.jalnetor.yura.commons.helpers.CoreUtils;

import java.io.File;
import java.util.List;

public class FileSelectCommand extends ItemAction {
	private PhotoSet item;
	private Privacy folder;
	private String filePath;

	public FileSelectCommand(PhotoSet item, Privacy folder, String filePath) {
		super(-1);
		this.item = item;
		this.folder = folder;
		this.filePath = filePath;
	}

	@Override
	public void apply(ActivityListAdapter<PhotoSet> adapter) {
		if (item == null)
			restoreExisting(adapter);
		else
			addToList(adapter);
		// Clearing the album means any later apply takes the lookup path.
		item = null;
	}

	private void addToList(ActivityListAdapter<PhotoSet> adapter) {
		assignFolder(item);
		AppState.selectedIds.add(item.rowId);
		ContextHolder.getService(AlbumSyncerPool.class).createForEntity(item).start();
		adapter.addItem(item);
	}

	private void restoreExisting(ActivityListAdapter<PhotoSet> adapter) {
		List<PhotoSet> items = adapter.getItems();
		File file = new File(filePath);
		// Compares each row's extracted file with a File built from the path; -1 means no row
		// matched and the action does nothing.
		int index = CoreUtils.indexOfBy(items, file, ItemExtractors.itemFileExtractor);
		if (index == -1)
			return;
		// Recover existing.
		PhotoSet ps = items.get(index);
		// The modified mark is cleared before assignFolder saves, so the save includes it, and the
		// privacy task is submitted only after that save.
		ps.modified = null;
		assignFolder(ps);
		new ChangeAlbumPrivacyTask(ps.rowId).submit();
		adapter.refreshItemAt(index);
	}

	private void assignFolder(PhotoSet i) {
		i.syncState = folder;
		i.save();
	}
}

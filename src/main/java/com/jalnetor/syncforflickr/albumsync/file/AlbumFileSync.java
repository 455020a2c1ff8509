/*
 * Places one downloaded remote photo into an album folder. The constructor derives a main target
 * from the title or id and a renamed variant built with the photo id. resolve downloads the photo
 * and moves it onto a matching local entry or onto the first free target. finish handles the case
 * where both targets are taken by other files. Both methods edit the caller's list of current
 * local entries, removing or replacing the entries they use.
 */
package com.jalnetor.syncforflickr.albumsync.file;

import static com.jalnetor.syncforflickr.extractors.ItemExtractors.photoFileExtractor;
import static com.jalnetor.syncforflickr.extractors.ItemExtractors.photoFileNameExtractor;
import static com.jalnetor.yura.commons.error.Casts.cast;
import static com.jalnetor.yura.commons.helpers.CoreUtils.containsItem;
import static com.jalnetor.yura.commons.helpers.CoreUtils.indexOfBy;
import static com.jalnetor.yura.commons.helpers.CoreUtils.newArrayList;
import static com.jalnetor.yura.commons.io.FileUtils.appendExtension;
import static com.jalnetor.yura.commons.io.FileUtils.escapeFileName;
import static com.jalnetor.yura.commons.io.FileUtils.getExtension;

import com.jalnetor.syncforflickr.sync.transfer.Downloader;
import com.jalnetor.syncforflickr.commons.entity.PhotoEntity;
import com.jalnetor.syncforflickr.entity.Photo;
import com.jalnetor.syncforflickr.pairs.EntityFile;
import com.jalnetor.syncforflickr.pairs.EntityPair;
import com.jalnetor.syncforflickr.messages.SyncMessage;
import com.jalnetor.syncforflickr.queue.SyncUtils;
import com.jalnetor.yura.commons.entity.BaseEntity;
import com.jalnetor.yura.commons.io.FileUtils;
import com.jalnetor.yura.commons.io.StreamUtils;
import com.jalnetor.yura.commons.text3.TextUtils2;

import java.io.File;
import java.util.List;

public class AlbumFileSync extends BaseEntity {
	private Photo entity;
	private File mainFile, renamedFile;
	private SyncMessage stats;
	private PhotoEntity localEntity;

	public AlbumFileSync(Photo o, File folder, SyncMessage stats) {
		entity = o;
		this.stats = stats;
		mainFile = computeFile(o, folder);
		renamedFile = SyncUtils.buildRenamedFile(mainFile, o.id);
	}

	public boolean isMissing() {
		return !mainFile.exists() || !renamedFile.exists();
	}

	/**
	 * Also returns true when the download yields nothing, since then there is nothing to place.
	 */
	public boolean resolve(List<PhotoEntity> currentEntities, Downloader downloader) {
		boolean resolved = true;
		localEntity = downloader.download(entity);
		if (localEntity != null) {
			PhotoEntity matchingEntity = findMatch(currentEntities);
			// With no match, the main name is preferred, then the renamed one. If both exist, the
			// download stays where it is and false signals that finish must handle the conflict.
			if (matchingEntity == null) {
				if (mainFile.exists()) {
					if (renamedFile.exists())
						resolved = false;
					else
						moveInto(renamedFile);
				} else
					moveInto(mainFile);
			} else {
				// Removing the matched entry keeps a later photo in the same pass from claiming
				// the same local file.
				currentEntities.remove(matchingEntity);
				moveInto(matchingEntity.localFile);
			}
		}
		return resolved;
	}

	public void finish(List<PhotoEntity> currentEntities, Downloader downloader) {
		// If resolve already ran, the conflict step follows directly; otherwise resolve is tried
		// first, and the conflict step runs only when resolve reports both targets taken.
		if (localEntity != null || !resolve(currentEntities, downloader))
			if (localEntity != null) {
				if (!mainFile.exists() || !renamedFile.exists())
					throw new IllegalStateException(toString());
				String conflictName = SyncUtils.buildConflictName(renamedFile);
				File conflictFile = renamedFile;
				int pos = indexOfBy(currentEntities, conflictFile, photoFileExtractor);
				if (pos != -1) {
					File newConflictFile = new File(conflictFile.getParentFile(), conflictName);
					// The file holding the renamed name is moved aside to the conflict name and
					// its list entry is replaced with a fresh entity and checksum. If that rename
					// fails, the entry is dropped instead.
					if (StreamUtils.renameFile(conflictFile, newConflictFile)) {
						PhotoEntity existingFile = new PhotoEntity(newConflictFile);
						existingFile.computeChecksum();
						currentEntities.set(pos, existingFile);
					} else
						currentEntities.remove(pos);
				}
				moveInto(renamedFile);
				stats.conflictCount++;
			}
	}

	private boolean moveInto(File toFile) {
		new EntityFile(entity, toFile).post();
		try {
			// On a failed move the downloaded file is deleted and localFile keeps its old path;
			// the finally block applies the pair in either case.
			if (!SyncUtils.moveFileSafely(localEntity.localFile, toFile, stats)) {
				StreamUtils.deleteFile(localEntity.localFile);
				return false;
			}
		} finally {
			new EntityPair(entity, localEntity).apply();
		}
		localEntity.localFile = toFile;
		localEntity.save();
		return true;
	}

	// Entries named like the target files are checked first, then any entry with the same checksum.
	private PhotoEntity findMatch(List<PhotoEntity> currentEntities) {
		List<PhotoEntity> entities = newArrayList(currentEntities);
		String localMd5 = localEntity.fileChecksum;
		// Pass 0 checks the renamed name and pass 1 the main name. A name match with a different
		// checksum is removed from the working copy, so the scan below skips it.
		for (int i = 0; i < 2; i++) {
			String fileName = i == 0 ? renamedFile.getName() : mainFile.getName();
			int pos = indexOfBy(entities, fileName, photoFileNameExtractor);
			if (pos != -1) {
				PhotoEntity entity = entities.get(pos);
				entity.ensureChecksum();
				if (containsItem(localMd5, entity.fileChecksum))
					return entity;
				entities.remove(pos);
			}
		}
		for (PhotoEntity entity : entities) {
			entity.ensureChecksum();
			if (containsItem(localMd5, entity.fileChecksum))
				return entity;
		}
		return null;
	}

	private File computeFile(Photo o, File folder) {
		String name, ext;
		if (TextUtils2.isNullOrEmpty(o.title)) {
			name = o.id;
			ext = null;
		} else {
			String remoteName = escapeFileName(o.title);
			ext = remoteName;
			name = FileUtils.stripExtension(remoteName);
		}
		String newExt = null;
		// A fixed extension wins. Next comes the title's own extension, when the photo uses it and
		// has a title. Otherwise the extension comes from cast(o). A title such as Beach.jpg gives
		// the base name Beach.
		if (o.hasFixedExtension())
			newExt = o.getFixedExtension();
		else if (o.usesTitleExtension()) {
			if (ext != null)
				newExt = getExtension(ext);
		} else
			newExt = cast(o);
		name = appendExtension(name, newExt);
		return new File(folder, name);
	}
}

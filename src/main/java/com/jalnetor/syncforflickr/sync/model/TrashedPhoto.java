/*
 * A photo in the trash, stored as a database row and shown as a gallery entry. It is built from a
 * file, taking its folder, name and image size, or read back from a DbReader; fill writes the same
 * four values. Several interface methods throw UnexpectedException. isSameAs and isValid hand the
 * photo to the album store's deleteFile and restoreFile; TrashActionTask calls them for the delete
 * and restore actions.
 */
package com.jalnetor.syncforflickr.sync.model;

import com.jalnetor.syncforflickr.entity.Checkable2;
import com.jalnetor.syncforflickr.entity.types.MediaType;
import com.jalnetor.syncforflickr.gallery.model.GalleryEntry;
import com.jalnetor.syncforflickr.queue.SyncUtils;
import com.jalnetor.yura.commons.entity.Resolution;
import com.jalnetor.yura.commons.helpers.BitmapUtils;
import com.jalnetor.yura.commons.helpers.CoreUtils;
import com.jalnetor.yura.db.entity.DbEntity;
import com.elmelia.UnexpectedException;
import com.elmelia.db.DbReader;
import com.elmelia.db.DbValues;

import java.io.File;
import java.util.List;

public class TrashedPhoto extends DbEntity implements Checkable2, GalleryEntry {

	public String originalPath;
	public String originalName;
	public String trashName;

	public Resolution imageSize;

	/**
	 * trashName stays null here, so fill writes it as null until it is set.
	 */
	public TrashedPhoto(File file) {
		originalPath = file.getParent();
		originalName = file.getName();
		imageSize = BitmapUtils.readImageSize(file);
	}

	/**
	 * After the DbEntity fields, values are read in a fixed order: path, name, trash name, then
	 * size.
	 */
	public TrashedPhoto(DbReader reader) {
		super(reader);
		originalPath = reader.readString();
		originalName = reader.readString();
		trashName = reader.readString();
		// Parses the text that fill stored through toStringOrNull.
		imageSize = new Resolution(reader.readString());
	}

	@Override
	public int getKind() {
		throw new UnexpectedException();
	}

	@Override
	public String getKey() {
		return originalName;
	}

	@Override
	public MediaType getType() {
		return MediaType.photo;
	}

	@Override
	public String getLabel() {
		return trashName;
	}

	@Override
	public String getName() {
		throw new UnexpectedException();
	}

	@Override
	public List<Resolution> getItems() {
		return CoreUtils.asListCopy(imageSize);
	}

	@Override
	public void setSizes(List<Resolution> entities) {
	}

	@Override
	public String getTitle() {
		throw new UnexpectedException();
	}

	@Override
	public String getDescription() {
		throw new UnexpectedException();
	}

	@Override
	public boolean accepts(File file) {
		throw new UnexpectedException();
	}

	/**
	 * The entry argument is ignored; TrashActionTask passes null.
	 */
	@Override
	public boolean isSameAs(GalleryEntry entry) {
		return SyncUtils.getAlbumStore().deleteFile(this);
	}

	@Override
	public boolean isValid() {
		return SyncUtils.getAlbumStore().restoreFile(this);
	}

	@Override
	public void fill(DbValues writer) {
		writer.putString("originalPath", originalPath);
		writer.putString("originalName", originalName);
		writer.putString("trashName", trashName);
		writer.putString("imageSize", CoreUtils.toStringOrNull(imageSize));
	}

}

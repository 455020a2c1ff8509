/*
 * Lists the kinds of source and maps them to delete-related string resources. fromItem derives the
 * kind from an entry's class, fromName and fromOrdinal restore saved values, and the files,
 * photostream and favorites kinds share the file-list messages through isFileList.
 */
package com.jalnetor.syncforflickr.entity.types;

import static com.jalnetor.syncforflickr.AppLog.logException;
import static com.jalnetor.yura.commons.error.Casts.cast;

import com.jalnetor.syncforflickr.R;
import com.jalnetor.syncforflickr.entity.Photo;
import com.jalnetor.syncforflickr.entity.album.PhotoCollection;
import com.jalnetor.syncforflickr.entity.album.PhotoSet;
import com.jalnetor.syncforflickr.gallery.model.GalleryEntry;

public enum SourceType {
	albums, collections, photostream, favorites, localTrash, serverTrash, files, interesting, group, gallery, filesOfTag;

	public static final SourceType defaultType = albums;

	public static SourceType fromOrdinal(int ordinal) {
		// Ordinals follow declaration order, so inserting or reordering constants changes what an
		// ordinal maps to; values outside 0 to 10 throw ArrayIndexOutOfBoundsException.
		return values()[ordinal];
	}

	public static SourceType fromItem(GalleryEntry item) {
		// Classes are tested in this order and the first match wins; anything else goes to cast.
		return item instanceof PhotoSet ? albums :
				item instanceof PhotoCollection ? collections :
						item instanceof Photo ? files :
								(SourceType) cast(item);
	}

	public static int getDeletingTitle(SourceType c) {
		return c == albums ? R.string.deleting_albums :
				isFileList(c) ? R.string.deleting_files :
						c == serverTrash ? R.string.deleting_from_trash :
								(Integer) cast(c);
	}

	public static int getDeleteMessage(SourceType c) {
		return c == albums ? R.string.msg_on_delete_albums :
				isFileList(c) ? R.string.msg_on_delete_files_to_trash :
						c == serverTrash ? R.string.msg_on_delete_files_in_trash :
								(Integer) cast(c);
	}

	public static int getDeleteProgressMessage(SourceType c) {
		// Unlike the two methods above, serverTrash has no branch here and falls through to cast.
		return c == albums ? R.string.msg_on_process_delete_albums :
				isFileList(c) ? R.string.msg_on_process_delete_files :
						(Integer) cast(c);
	}

	public static SourceType fromName(String aName, SourceType aDefaultValue) {
		if (aName != null)
			try {
				return SourceType.valueOf(aName);
			} catch (Exception e) {
				logException(e);
			}
		return aDefaultValue;
	}

	private static boolean isFileList(SourceType c) {
		return c == files || c == photostream || c == favorites;
	}
}

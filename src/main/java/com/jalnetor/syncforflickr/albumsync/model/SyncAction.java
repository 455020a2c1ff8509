/*
 * Album sync actions, each bound to a fixed integer code that fromCode maps back by linear search.
 */
package com.jalnetor.syncforflickr.albumsync.model;

public enum SyncAction {
	deleteLink(1),
	albumRename(2),
	serverFileDelete(3),
	removeAllPhotosInAlbum(4),
	syncAlbum(5),
	changeAlbumPrivacy(6);

	private final int code;

	private SyncAction(int code) {
		this.code = code;
	}

	public int getCode() {
		return code;
	}

	private static SyncAction[] cachedValues;

	/**
	 * Returns null for any code outside 1 to 6; the values array is cached on the first call.
	 */
	public static SyncAction fromCode(int code) {
		if (cachedValues == null)
			cachedValues = values();
		SyncAction result = null;
		for (SyncAction gi : cachedValues) {
			if (gi.getCode() == code) {
				result = gi;
				break;
			}
		}
		return result;
	}
}

/*
 * Machine tag with the key "album_name" in the default "syncforflickr" namespace, encoded the same
 * way as every EncodedTag.
 */
package com.jalnetor.syncforflickr.tags.model.machine;

public class AlbumNameTag extends EncodedTag {

	public AlbumNameTag(String value) {
		super("album_name", value);
	}
}

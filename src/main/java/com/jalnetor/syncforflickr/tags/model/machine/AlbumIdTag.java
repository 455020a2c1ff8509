package com.jalnetor.syncforflickr.tags.model.machine;

public class AlbumIdTag extends EncodedTag {

	public AlbumIdTag(String value) {
		super("album_fid", value);
	}
}

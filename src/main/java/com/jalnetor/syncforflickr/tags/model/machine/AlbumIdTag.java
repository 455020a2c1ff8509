package com.jalnetor.syncforflickr.tags.model.machine;

import java.util.List;

import com.jalnetor.yura.commons.helpers.CoreUtils;

public class AlbumIdTag extends EncodedTag {

	/** Flickr id альбома, из которого фотография попала в корзину. */
	public final String value;

	/** Id записей метки на сервисе; пока пусто, метки разобраны из строки и для удаления их надо загрузить. */
	public final List<String> values = CoreUtils.newList();

	public AlbumIdTag(String value) {
		super("album_fid", value);
		// value is the TextCodec-encoded raw text set by the superclass, not the argument as
		// passed.
		this.value = raw;
	}
}

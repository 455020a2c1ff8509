package com.jalnetor.syncforflickr.extractors;

import com.jalnetor.syncforflickr.filesviewer.model.metadata.TagInfo;
import com.elmelia.Converter;

class ViewerItemNameMapper implements Converter<TagInfo, String> {
	@Override
	public String convert(TagInfo item) {
		return item.tag;
	}
}

package com.jalnetor.syncforflickr;

import com.jalnetor.syncforflickr.entity.MediaEntry;
import com.jalnetor.yura.commons.entity.Resolution;
import com.elmelia.Converter;

/** Ключи поиска в списках. */
public interface ListKeys {
	/** Метка размера фото/видео ("Original", "video original", ...). */
	Converter<Resolution, String> label = new LabelKey();

	class LabelKey implements Converter<Resolution, String> {
		@Override
		public String convert(Resolution item) {
			return item instanceof MediaEntry ? ((MediaEntry) item).label : null;
		}
	}
}

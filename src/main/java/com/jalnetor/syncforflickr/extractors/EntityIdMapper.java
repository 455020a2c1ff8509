package com.jalnetor.syncforflickr.extractors;

import com.jalnetor.syncforflickr.entity.response.RawResponse;
import com.elmelia.Converter;

class EntityIdMapper implements Converter<RawResponse, String> {
	@Override
	public String convert(RawResponse item) {
		return item.id;
	}
}

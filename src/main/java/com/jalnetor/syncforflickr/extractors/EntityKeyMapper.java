package com.jalnetor.syncforflickr.extractors;

import com.jalnetor.syncforflickr.entity.response.RawResponse;
import com.elmelia.Converter;

class EntityKeyMapper implements Converter<RawResponse, String> {
	@Override
	public String convert(RawResponse item) {
		return item.raw;
	}
}

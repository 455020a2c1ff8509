package com.jalnetor.syncforflickr.extractors;

import com.jalnetor.syncforflickr.cameras.model.CameraBrand;
import com.elmelia.Converter;

class CameraIdExtractor implements Converter<CameraBrand, String> {
	@Override
	public String convert(CameraBrand item) {
		return item.id;
	}
}

package com.jalnetor.syncforflickr.extractors;

import com.jalnetor.syncforflickr.cameras.model.Camera;
import com.elmelia.Converter;

class CameraNameMapper implements Converter<Camera, String> {
	@Override
	public String convert(Camera item) {
		return item.name;
	}
}

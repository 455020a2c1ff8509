/*
 * Camera model parsed from one JSON element: id and name come from the top level, and the optional
 * details and images sub-objects fill further fields that stay null when the sub-object is absent.
 * hasDetails and hasImages report which optional parts were filled, and the static finders locate
 * a camera in a list through a property extractor.
 */
package com.jalnetor.syncforflickr.cameras.model;

import com.jalnetor.syncforflickr.extractors.ItemExtractors;
import com.jalnetor.syncforflickr.queue.DetailsParser;
import com.jalnetor.yura.commons.entity.BaseEntity;
import com.jalnetor.yura.commons.helpers.CoreUtils;

import java.util.List;

import org.json.JSONObject;

public class Camera extends BaseEntity {

	public String id;
	public String name;
	public String megapixels;
	public String lcdScreenSize;
	public String memoryType;

	public String smallImageUrl;
	public String largeImageUrl;

	public Camera(JSONObject json) {
		id = DetailsParser.getString(json, "id");
		name = DetailsParser.readString(json, "name");

		JSONObject details = DetailsParser.optSubObject(json, "details");
		if (details != null) {
			megapixels = DetailsParser.readString(details, "megapixels");
			lcdScreenSize = DetailsParser.readString(details, "lcd_screen_size");
			memoryType = DetailsParser.readString(details, "memory_type");
		}

		JSONObject images = DetailsParser.optSubObject(json, "images");
		if (images != null) {
			smallImageUrl = DetailsParser.optString(images, "small");
			largeImageUrl = DetailsParser.optString(images, "large");
		}
	}

	/**
	 * True if at least one detail field was read, so a camera without a details object always
	 * gives false.
	 */
	public boolean hasDetails() {
		return megapixels != null || lcdScreenSize != null || memoryType != null;
	}

	/**
	 * Needs both image sizes, unlike hasDetails, which accepts any single field.
	 */
	public boolean hasImages() {
		return smallImageUrl != null && largeImageUrl != null;
	}

	public static Camera findById(List<Camera> list, String id) {
		return CoreUtils.findByProperty(list, id, ItemExtractors.cameraKeyExtractor);
	}

	public static Camera findByName(List<Camera> list, String name) {
		return CoreUtils.findByProperty(list, name, ItemExtractors.cameraPathExtractor);
	}

}
